/*
 * Lets Glide decode GIFs from an InputStream by reading the whole stream into memory and passing
 * it as a ByteBuffer to the wrapped ByteBuffer decoder. handles checks
 * GifOptions.DISABLE_ANIMATION first and then reads the header with the given parsers, so only
 * data of GIF type is accepted.
 */
package gif;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {
    public final List<ImageHeaderParser> parsers;
    public final ArrayPool byteArrayPool;
    public final ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder;

    public StreamGifDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder, ArrayPool byteArrayPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
        InputStream is = source;
        // When animation is disabled, the header is never read and the stream is declined.
        return options.get(GifOptions.DISABLE_ANIMATION).booleanValue() ? false : ImageHeaderParserUtils.getType(this.parsers, is, this.byteArrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public Resource<GifDrawable> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
        byte[] data = this.inputStreamToBytes(source);
        // A null from a failed read is passed back as is, rather than decoding partial data.
        if (data == null) {
            return null;
        } else {
            ByteBuffer byteBuffer = ByteBuffer.wrap(data);
            return this.gifDecoder.decode(byteBuffer, width, height, options);
        }
    }

    private byte[] inputStreamToBytes(InputStream is) {
        // Each read takes at most 16384 bytes and the loop runs until read returns -1, so a
        // 40000-byte stream needs at least three reads.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(16384);

        try {
            byte[] data = new byte[16384];

            int nRead;
            while((nRead = is.read(data)) != -1) {
                buffer.write(data, 0, nRead);
            }

            buffer.flush();
        } catch (IOException e) {
            // Level 5 is Log.WARN, so the warning is written only when that tag logs warnings; any
            // data read so far is dropped.
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }

            return null;
        }

        return buffer.toByteArray();
    }
}
