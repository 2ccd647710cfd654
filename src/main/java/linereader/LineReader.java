package linereader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Buffered line reader which can detect either CR LF or just LF line
 * separators.
 */
public final class LineReader implements Closeable {
	/** A byte (ASCII) constant for the character '\r' */
	private static final byte CR = '\r';
	/** A byte (ASCII) constant for the character '\n' */
	private static final byte LF = '\n';

	public final InputStream stream;
	public final Charset charset;

	public byte[] buf;

    public int start;
    public int end;

	/**
	 * Construct a LineReader for the given InputStream with the given charset.
	 *
	 * @param in
	 *            InputStream to read from
	 * @param charset
	 *            Input character set
	 */
	public LineReader(InputStream in, Charset charset) {
		// Only US-ASCII is accepted; a null charset throws
		// NullPointerException.
		if(charset == null) throw new NullPointerException();
		if(!charset.equals(StandardCharsets.US_ASCII))
			throw new IllegalArgumentException("Unsupported encoding");

		this.stream = in;
		this.charset = charset;
		this.buf= new byte[8192];
	}

	/**
	 * Overwrites the whole buffer, so it is called only once every byte from start to end has been
	 * consumed. End of stream throws EOFException, so bytes after the last LF are never returned
	 * as a line.
	 */
	public final void fill() throws IOException {
		int read = stream.read(buf, 0, buf.length);
		if(read == -1)
			throw new EOFException();
		start= 0;
		end= read;
	}

	/**
	 * Read a line of text.
	 *
	 * A line is represented by zero or more characters followed by CR LF or a single
	 * LF. The CRLF or LF is not included in the returned String.
	 *
	 * @return The contents of the line
	 * @throws IOException if the underlying stream throws an
	 *             exception
	 */
	public final String readLine() throws IOException {
		// Locking on the stream keeps readLine and close from interleaving.
		synchronized (stream) {
			if(buf == null)
				throw new IOException("LineReader is closed");
			// Read more data if the buffer is empty
			// (before the first read, start == end == 0)
			if(start >= end)
				fill();

			// Search for LF or EOF
			for(int i= start; i != end; ++i) {
				if(buf[i] == LF) {
					// Found LF, exclude any preceding CR which would indicate a CR LF and return
					int pos= i;
					// Only looks back within the current buffer; a CR left at the end of an
					// earlier fill is stripped by toString below.
					if(pos != start && buf[pos-1] == CR)
						--pos;
					String output= new String(buf, start, pos-start, charset.name());
					start= i+1;
					return output;
				}
			}

			// If we reach this point, we did not find LF, so collect the remainder
			// of the buffer and keep reading until an LF is found
			ByteArrayOutputStream out= new ByteArrayOutputStream(end-start+80) {
				/**
				 * Return a String representing the buffer content, minus an
				 * eventual ending CR that might be parts of a CR LF.
				 */
				@Override
				public String toString() {
					int len= count;
					if(len > 0 && buf[len-1] == CR)
						--len;
					try {
						return new String(buf, 0, len, charset.name());
					} catch(UnsupportedEncodingException e) {
						throw new AssertionError(e); // should be impossible
					}
				}
			};
			while(true) {
				out.write(buf, start, end-start);
				end= -1; // forces a refill on the next call if fill() hits EOF here
				fill();
				for(int i= start; i != end; ++i) {
					if(buf[i] == LF) {
						if(i != start)
							out.write(buf, start, i-start);
						start= i+1;
						return out.toString();
					}
				}
			}
		}
	}

	@Override
	public final void close() throws IOException {
		synchronized (stream) {
			if(buf != null) {
				// Nulling buf makes later closes do nothing and later reads fail.
				buf= null;
				stream.close();
			}
		}
	}
}
