/*
 * Runs a list of image header parsers in order and returns the first answer that is not the
 * unknown value: -1 for the int results, ImageType.UNKNOWN for the type results. The stream
 * variants wrap a non-markable stream, mark it once and reset it after every parser, so each
 * parser reads from the same start. The ByteBuffer and callback variants pass the input or the
 * parser to each step directly. An empty parser list, a null stream or a null buffer gives the
 * unknown value.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import pool.ByteArrayPool;
import stream.MarkableInputStream;

public final class c_2 {
    public static int a(@NonNull List<ImageHeaderParser> parsers, @Nullable InputStream is, @NonNull ByteArrayPool byteArrayPool) throws IOException {
        if (is == null)
            return -1;
        if (!is.markSupported())
            is = new MarkableInputStream(is, byteArrayPool);
        // Read limit of 5242880 bytes (5 MiB); InputStream.reset is only guaranteed to return to
        // the mark if no more than that was read.
        is.mark(5242880);
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser orientationParser = parsers.get(i);
            int orientation;
            try {
                orientation = orientationParser.b(is, byteArrayPool);
                if (orientation != -1)
                    return orientation;
            } finally {
                // In finally, so the stream is rewound even when a result is returned or the
                // parser throws; a thrown exception still propagates.
                is.reset();
            }
        }
        return -1;
    }

    public static int b(@NonNull List<ImageHeaderParser> parsers, a_2 orientationCallback) throws IOException {
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser orientationParser = parsers.get(i);
            // The callback is cast to the package-level b_2 class, not the nested interface,
            // before each parser is passed to its a method.
            int orientation = ((com.bumptech.glide.load.b_2)orientationCallback).a(orientationParser);
            if (orientation != -1)
                return orientation;
        }
        return -1;
    }

    @NonNull
    public static ImageHeaderParser.ImageType c(@NonNull List<ImageHeaderParser> parsers, @Nullable InputStream is, @NonNull ByteArrayPool byteArrayPool) throws IOException {
        if (is == null)
            return ImageHeaderParser.ImageType.UNKNOWN;
        if (!is.markSupported())
            is = new MarkableInputStream(is, byteArrayPool);
        is.mark(5242880);
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser typeParser = parsers.get(i);
            ImageHeaderParser.ImageType imageType;
            try {
                imageType = typeParser.c(is);
                if (imageType != ImageHeaderParser.ImageType.UNKNOWN)
                    return imageType;
            } finally {
                is.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @NonNull
    public static ImageHeaderParser.ImageType d(@NonNull List<ImageHeaderParser> parsers, @Nullable ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null)
            return ImageHeaderParser.ImageType.UNKNOWN;
        // Unlike the stream variants, no position is reset between parsers here.
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser byteBufferTypeParser = parsers.get(i);
            ImageHeaderParser.ImageType imageType = byteBufferTypeParser.a(byteBuffer);
            if (imageType != ImageHeaderParser.ImageType.UNKNOWN)
                return imageType;
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @NonNull
    public static ImageHeaderParser.ImageType e(@NonNull List<ImageHeaderParser> parsers, b_2 typeCallback) throws IOException {
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser imageHeaderParser = parsers.get(i);
            // Cast to the package-level a_2 class before use.
            ImageHeaderParser.ImageType imageType = ((com.bumptech.glide.load.a_2)typeCallback).a(imageHeaderParser);
            if (imageType != ImageHeaderParser.ImageType.UNKNOWN)
                return imageType;
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public interface a_2 {}

    public interface b_2 {}
}
