package gif;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import app.image.load.h_2;
import app.image.load.j_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import app.recycle.w_2;

public final class StreamGifDecoder implements j_2<InputStream, GifDrawable> {
    public final List<ImageHeaderParser> parsers;
    public final m1.b_2 byteArrayPool;
    public final j_2<ByteBuffer, GifDrawable> gifDecoder;

    public StreamGifDecoder(List<ImageHeaderParser> parsers, j_2<ByteBuffer, GifDrawable> gifDecoder, m1.b_2 byteArrayPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public boolean b(@NonNull InputStream source, @NonNull h_2 options) throws IOException {
        InputStream is = source;
        return options.c(GifOptions.DISABLE_ANIMATION).booleanValue() ? false : com.bumptech.glide.load.c_2.c(this.parsers, is, this.byteArrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public w_2<GifDrawable> a(@NonNull InputStream source, int width, int height, @NonNull h_2 options) throws IOException {
        byte[] data = this.inputStreamToBytes(source);
        if (data == null) {
            return null;
        } else {
            ByteBuffer byteBuffer = ByteBuffer.wrap(data);
            return this.gifDecoder.a(byteBuffer, width, height, options);
        }
    }

    private byte[] inputStreamToBytes(InputStream is) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(16384);

        try {
            byte[] data = new byte[16384];

            int nRead;
            while((nRead = is.read(data)) != -1) {
                buffer.write(data, 0, nRead);
            }

            buffer.flush();
        } catch (IOException e) {
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }

            return null;
        }

        return buffer.toByteArray();
    }
}
