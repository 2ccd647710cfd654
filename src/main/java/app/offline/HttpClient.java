/*
 * Sends HTTP requests over HttpURLConnection using a RequestConfig, with retrying front ends
 * around two static executors. execute always sends GET and returns the open response stream
 * wrapped in ConnectionStream, so the caller must close it to disconnect. executeWithMethod sends
 * the given method, reads the whole body into a String and disconnects itself. getString,
 * getStream and postString call those executors up to retries+1 times. The config's volatile
 * cancelled flag is shared state, checked before each attempt and between upload and read chunks.
 */
package app.offline;

import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public final class HttpClient {
    public static int requestCount = 0;

    /**
     * Used by getString, getStream, postString and cancel, so it must be set before any of them is
     * called.
     */
    public RequestConfig request;


    /**
     * Per-request settings plus live state. connection holds the in-flight connection and is set
     * back to null when an executor returns or fails. cancelled is volatile so that a cancel()
     * made on another thread is seen by the loops here.
     */
    public static final class RequestConfig {
        public String url;
        /**
         * Must be non-null, since both executors iterate it to add each pair as a request
         * property.
         */
        public HashMap<String, String> headers;
        /**
         * Optional request body. Before each attempt, readBuffer reads it to the end and resets it
         * to its mark, so every retry uploads the whole body again.
         */
        public ByteArrayInputStream body;
        /**
         * Appended to the url by appendQuery; null or empty leaves the url unchanged.
         */
        public String query = null;
        /**
         * Extra attempts after the first; a negative value counts as 0, giving a single attempt.
         */
        public int retries;
        /**
         * Both timeouts are passed straight to HttpURLConnection in milliseconds, where 0 means
         * wait without limit.
         */
        public int connectTimeout;
        public int readTimeout;
        public HttpURLConnection connection;
        public volatile boolean cancelled = false;
        /**
         * Only used to tag log lines.
         */
        public int sequence;
    }

    /**
     * body is a String from executeWithMethod, or a ConnectionStream (null when no input stream
     * could be opened) from execute. code is the HTTP status and headers is the full header map.
     */
    public static final class Response<T> {
        public T body;
        public int code;
        public Map<String, List<String>> headers;
        public Response(T body, int code, Map<String, List<String>> headers) {
            this.body = body;
            this.code = code;
            this.headers = headers;
        }
    }
    /**
     * Forwards each InputStream call to the wrapped stream and ties the connection's life to it:
     * close() is how a caller of execute releases the connection.
     */
    public static final class ConnectionStream extends InputStream {
        public final HttpURLConnection connection;

        public final InputStream stream;

        public ConnectionStream(HttpURLConnection connection, InputStream stream) {
            this.connection = connection;
            this.stream = stream;
        }

        @Override
        public final synchronized void mark(int readlimit) {
            this.stream.mark(readlimit);
        }

        @Override
        public final boolean markSupported() {
            return this.stream.markSupported();
        }

        @Override
        public final int read() throws IOException {
            return this.stream.read();
        }

        @Override
        public final int read(byte[] buffer) throws IOException {
            return this.stream.read(buffer);
        }

        @Override
        public final int read(byte[] buffer, int offset, int length) throws IOException {
            return this.stream.read(buffer, offset, length);
        }

        @Override
        public final synchronized void reset() throws IOException {
            this.stream.reset();
        }

        @Override
        public final long skip(long n) throws IOException {
            return this.stream.skip(n);
        }

        @Override
        public final int available() throws IOException {
            return this.stream.available();
        }

        @Override
        public final void close() throws IOException {
            // disconnect sits in finally so the connection is released even if closing the stream
            // throws.
            try {
                if (this.stream != null)
                    this.stream.close();
            } finally {
                this.connection.disconnect();
            }
        }
    }

    /**
     * Runs one GET attempt. It appends the query, rewinds the body, opens and configures the
     * connection, uploads the body, reads the status and logs any error body. It then wraps the
     * input stream, gunzipped when needed, in ConnectionStream. With a content stream, the
     * connection stays open until that stream is closed; without one, it disconnects here. On
     * IOException it disconnects and rethrows for the retry loop.
     */
    public static Response execute(RequestConfig request) throws IOException {
        String url = request.url;
        int seq = request.sequence;
        url = appendQuery(url, request.query);
        InputStream contentStream = null;
        HttpURLConnection con;
        ByteArrayInputStream inputStream = null;
        OutputStream outputStream = null;
        boolean errorResp = false;
        if (request.body != null) {
            inputStream = request.body;
            // Called for its reset in finally, which rewinds the body to its mark; the decoded
            // text is discarded.
            readBuffer(inputStream);
        }
        con = (HttpURLConnection) (new URL(url).openConnection());
        // Published on the config for the length of the attempt; both exit paths clear it.
        request.connection = con;
        con.setUseCaches(false);
        con.setConnectTimeout(request.connectTimeout);
        con.setReadTimeout(request.readTimeout);
        con.setRequestMethod("GET");
        for (Map.Entry<String, String> headerEntry : request.headers.entrySet())
            con.addRequestProperty(headerEntry.getKey(), headerEntry.getValue());
        try {
            if (inputStream != null) {
                con.setDoOutput(true);
                outputStream = con.getOutputStream();
                byte[] data = new byte[1024];
                int len;
                while (true) {
                    // Checked before each 1024-byte chunk, so a cancel from another thread stops
                    // the upload within one chunk. The IOException is handled by the catch below,
                    // which disconnects.
                    if (request.cancelled)
                        throw new IOException("Cancelled by user.");

                    len = inputStream.read(data);
                    // ByteArrayInputStream returns -1 once exhausted, so any value of 0 or less
                    // ends the upload.
                    if (len > 0) {
                        outputStream.write(data, 0, len);
                        continue;
                    }

                    outputStream.close();
                    break;
                }
            }
            con.getResponseCode();
            // getResponseCode sends the request if it has not been sent and waits for the status
            // line; it returns -1 if the response is not valid HTTP.
            int responseCode = con.getResponseCode();
            // Non-null only for an error status with a body. readResponse drains and closes it,
            // and can throw the cancel IOException into the catch below.
            InputStream errorStream = con.getErrorStream();
            if (errorStream != null) {
                String errorStr = readResponse(errorStream, request);
                Log.e("Http", "seq=" + seq + " " + errorStr);
            }
            // HttpURLConnection throws here for 4xx and 5xx statuses. That is swallowed, leaving
            // contentStream null, so the caller gets a null body with the real code.
            try {
                contentStream = con.getInputStream();
            } catch (Exception ex) {
                // no response body available
            }
            String encoding;
            if (contentStream != null) {
                encoding = con.getHeaderField("Content-Encoding");
                // Only the exact value "gzip" triggers decompression. The GZIPInputStream
                // constructor reads the gzip header at once, so a bad header throws IOException
                // and takes the error path.
                if ("gzip".equals(encoding))
                    contentStream = new GZIPInputStream(contentStream);
            }
            Map<String, List<String>> headers = con.getHeaderFields();
            // Cleared even though the connection may stay open inside the returned
            // ConnectionStream.
            request.connection = null;
            if (contentStream == null)
                con.disconnect();
            return new Response(contentStream == null ? null : new ConnectionStream(con, contentStream), responseCode, headers);
        } catch (IOException ex) {
            // Tells finally to also close a content stream opened before the failure; on success
            // that stream belongs to the caller.
            errorResp = true;
            StringWriter sw = new StringWriter();
            Log.e("Http", "seq=" + seq + " " + sw.toString());
            request.connection = null;
            con.disconnect();
            throw ex;
        } finally {
            // Runs on both paths. Closing a ByteArrayInputStream has no effect, so the body stays
            // readable for a retry. Errors while closing are logged and swallowed so they don't
            // replace the return value or the thrown exception.
            try {
                if (inputStream != null)
                    inputStream.close();
                if (outputStream != null)
                    outputStream.close();
                if (errorResp && contentStream != null)
                    contentStream.close();
            } catch (Exception ex) {
                StringWriter sw = new StringWriter();
                Log.e("Http", "seq=" + seq + " " + sw.toString());
            }
        }
    }

    /**
     * Same setup and upload as execute but with the caller's method. The response is read fully
     * into a String, so the connection is disconnected in finally on every path. The body is null
     * when no input stream could be opened, for example on an error status.
     */
    public static Response executeWithMethod(RequestConfig request, String method) throws IOException {
        String url = request.url;
        int seq = request.sequence;
        url = appendQuery(url, request.query);
        InputStream contentStream = null;
        HttpURLConnection con;
        ByteArrayInputStream inputStream = null;
        OutputStream outputStream = null;
        String responseBody = null;
        if (request.body != null) {
            inputStream = request.body;
            readBuffer(inputStream);
        }
        con = (HttpURLConnection) (new URL(url).openConnection());
        request.connection = con;
        con.setUseCaches(false);
        con.setConnectTimeout(request.connectTimeout);
        con.setReadTimeout(request.readTimeout);
        con.setRequestMethod(method);
        for (Map.Entry<String, String> headerEntry : request.headers.entrySet())
            con.addRequestProperty(headerEntry.getKey(), headerEntry.getValue());
        try {
            if (inputStream != null) {
                con.setDoOutput(true);
                outputStream = con.getOutputStream();
                byte[] data = new byte[1024];
                int len;
                while (true) {
                    if (request.cancelled)
                        throw new IOException("Cancelled by user.");
                    len = inputStream.read(data);
                    if (len > 0) {
                        outputStream.write(data, 0, len);
                        continue;
                    }
                    outputStream.close();
                    break;
                }
            }
            con.getResponseCode();
            int responseCode = con.getResponseCode();
            InputStream errorStream = con.getErrorStream();
            if (errorStream != null) {
                String errorStr = readResponse(errorStream, request);
                Log.e("Http", "seq=" + seq + " " + errorStr);
            }
            try {
                contentStream = con.getInputStream();
            } catch (Exception ex) {
                // no response body available
            }
            String encoding;
            if (contentStream != null) {
                // A HEAD response has no body, and a GZIPInputStream built on an empty stream
                // throws EOFException while reading the header, so decompression is skipped.
                boolean isHead = "HEAD".equals(method.toUpperCase());
                if (!isHead) {
                    encoding = con.getHeaderField("Content-Encoding");
                    if ("gzip".equals(encoding))
                        contentStream = new GZIPInputStream(contentStream);
                }
                responseBody = readResponse(contentStream, request);
                // HttpURLConnection already removes chunked transfer framing, so the text is used
                // as read.
            }
            Map<String, List<String>> headers = con.getHeaderFields();
            request.connection = null;
            return new Response(responseBody, responseCode, headers);
        } catch (IOException ex) {
            StringWriter sw = new StringWriter();
            Log.e("Http", "seq=" + seq + " " + sw.toString());
            request.connection = null;
            throw ex;
        } finally {
            // Failures are ignored so that the stream cleanup below still runs.
            try {
                con.disconnect();
            } catch (Exception ex) {
            }
            try {
                if (inputStream != null) inputStream.close();
                if (outputStream != null) outputStream.close();
                // readResponse has already closed contentStream, and closing it a second time is
                // harmless.
                if (contentStream != null) contentStream.close();
            } catch (Exception ex) {
                StringWriter sw = new StringWriter();
                Log.e("Http", "seq=" + seq + " " + sw.toString());
            }
        }
    }

    /**
     * Retries executeWithMethod with GET. i counts down from max(retries,0) to 0, so retries=2
     * gives three attempts, logged as retry count 1 and 2 on the second and third. An ordinary
     * IOException moves on to the next attempt. An InterruptedIOException, which includes
     * SocketTimeoutException, stops the loop and is rethrown. Every iteration returns or sets
     * ioException, so the final throw is never null.
     */
    public final Response<String> getString() throws IOException {
        IOException ioException = null;
        for (int i = Math.max(this.request.retries, 0); i >= 0; i--) {
            if (!this.request.cancelled) {
                // Attempt number minus one: 0 on the first pass, so only real retries are logged.
                int retries = this.request.retries - i;
                if (retries > 0)
                    Log.e("Http", "seq=" + this.request.sequence + " retry count: " + retries);
                try {
                    return executeWithMethod(this.request, "GET");
                } catch (IOException e) {
                    ioException = e;
                    Log.e("Http", "", ioException);
                    if (!(ioException instanceof InterruptedIOException))
                        continue;
                    break;
                }
            }
            // Reached only when cancelled was set before this attempt; the last failure is
            // replaced by a fresh cancel exception.
            ioException = new IOException("Cancelled by user.");
            break;
        }
        throw ioException;
    }

    /**
     * Same retry policy as getString, but around execute. On success the caller owns the returned
     * stream and must close it to release the connection.
     */
    public final Response<InputStream> getStream() throws IOException {
        IOException ioException = null;
        for (int i = Math.max(this.request.retries, 0); i >= 0; i--) {
            if (!this.request.cancelled) {
                int retries = this.request.retries - i;
                if (retries > 0)
                    Log.e("Http", "seq=" + this.request.sequence + " retry count: " + retries);
                try {
                    return execute(this.request);
                } catch (IOException e) {
                    ioException = e;
                    Log.e("Http", "", ioException);
                    if (!(ioException instanceof InterruptedIOException))
                        continue;
                    break;
                }
            }
            ioException = new IOException("Cancelled by user.");
            break;
        }
        throw ioException;
    }

    /**
     * Same retry policy as getString, around executeWithMethod with POST; the payload comes from
     * request.body and is rewound before each attempt.
     */
    public final Response<String> postString() throws IOException {
        IOException ioException = null;
        for (int i = Math.max(this.request.retries, 0); i >= 0; i--) {
            if (!this.request.cancelled) {
                int retries = this.request.retries - i;
                if (retries > 0)
                    Log.e("Http", "seq=" + this.request.sequence + " retry count: " + retries);
                try {
                    return executeWithMethod(this.request, "POST");
                } catch (IOException e) {
                    ioException = e;
                    Log.e("Http", "", ioException);
                    if (!(ioException instanceof InterruptedIOException))
                        continue;
                    break;
                }
            }
            ioException = new IOException("Cancelled by user.");
            break;
        }
        throw ioException;
    }

    /**
     * Decodes the whole stream as UTF-8, then resets it in finally so it can be read again from
     * its mark. On a read error it logs and returns an empty string. Closing the reader also
     * closes the ByteArrayInputStream, which has no effect, so reset still works.
     */
    public static String readBuffer(ByteArrayInputStream in) {

        try {
            char[] cbuf = new char[1024];
            StringBuffer sb = new StringBuffer(1024);
            BufferedReader br = new BufferedReader(new InputStreamReader(in, Charset.forName("utf8")));
            int count;
            while ((count = br.read(cbuf)) != -1) {
                sb.append(cbuf, 0, count);
            }
            br.close();
            return sb.toString();
        } catch (Exception ex) {
            Log.e("Http", "", ex);
            return "";
        } finally {
            in.reset();
        }
    }

    /**
     * Reads the stream as UTF-8 in 1024-char chunks until end of stream, checking cancelled before
     * each read. A cancel throws "Cancelled by user." and the partial text is dropped. Both the
     * stream and the reader are closed in finally, so the stream can't be reused.
     */
    public static String readResponse(InputStream inputStream, RequestConfig request) throws IOException {
        char[] cbuf = new char[1024];
        StringBuilder sb = new StringBuilder(1024);
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(inputStream, Charset.forName("utf8")));
            int read;
            while (!request.cancelled) {
                read = br.read(cbuf);
                if (read != -1)
                    sb.append(cbuf, 0, read);
                else
                    return sb.toString();
            }
            throw new IOException("Cancelled by user.");
        } finally {
            inputStream.close();
            br.close();
        }
    }


    /**
     * Removes HTTP chunked framing: a hex size line ending in CRLF, that many chars, then CRLF,
     * with size 0 ending the data. For "5\r\nhello\r\n0\r\n\r\n": size 5 at start 3 appends
     * "hello", start moves to 10, and size 0 then stops. Sizes count chars, not bytes. A size line
     * that isn't plain hex throws NumberFormatException.
     */
    public static String decodeChunked(String data) {
        int chunkStart;
        int chunkEnd;
        int length;
        StringBuilder sb = new StringBuilder(data.length());
        for (chunkStart = 0;
             (chunkEnd = data.indexOf("\r\n", chunkStart)) != -1; ) {
            String chunkSizeStr = data.substring(chunkStart, chunkEnd);
            chunkStart = chunkEnd + 2;
            Integer chunkSize = Integer.parseInt(chunkSizeStr, 16);
            length = chunkSize;
            if (length == 0)
                break;
            sb.append(data.subSequence(chunkStart, chunkStart + length));
            chunkStart += length + 2;
        }
        // Input with no CRLF at all isn't treated as chunked and is returned unchanged.
        if (sb.length() == 0 && data.length() > 0 && !data.contains("\r\n"))
            sb.append(data);
        return sb.toString();
    }

    /**
     * Uses "&" when the url already contains "?" and "?" otherwise, so "/p?a=1" plus "b=2" gives
     * "/p?a=1&b=2". The query is appended as given, with no encoding.
     */
    public static String appendQuery(String url, String query) {
        if (query != null && !"".equals(query)) {
            StringBuilder sb = new StringBuilder(2048);
            int pos = url.indexOf("?");
            sb.append(url);
            if (pos != -1) {
                sb.append("&");
            } else {
                sb.append("?");
            }
            sb.append(query);
            url = sb.toString();
        }
        return url;
    }

    /**
     * Sets the volatile flag read by the upload loop, readResponse and the retry loops; running
     * work stops at its next such check.
     */
    public final void cancel() {
        this.request.cancelled = true;
        if (this.request.connection != null) {
            int seq = this.request.sequence;
            Thread.currentThread().getName();
        }
    }
}
