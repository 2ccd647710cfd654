/*
 * Static helpers: a random numeric nonce, the active network type, whole-file text reads and
 * writes, the total size of a file tree, reading a stream into bytes, and closing without
 * throwing. The only shared state is one Random.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;

/**
 * Small file helpers of the SDK, its request nonce and network type.
 */
public final class DirectorySizeCalc {
    /**
     * One Random shared by all calls; java.util.Random is safe to use from several threads.
     */
    private static final Random RANDOM = new Random();

    public static String nonce() {
        return String.valueOf(Math.abs(RANDOM.nextLong()));
    }

    /** The active network's ConnectivityManager type, -1 without one. */
    public static int networkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both give -1.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null ? info.getType() : -1;
    }

    public static String readText(File file, Charset charset) throws IOException {
        // Reads the whole file into memory in one go, so it suits small files.
        return new String(Files.readAllBytes(file.toPath()), charset);
    }

    public static String readFileToString(File file) throws IOException {
        // Always decodes as UTF-8.
        return readText(file, StandardCharsets.UTF_8);
    }

    public static void writeStringToFile(File file, String text, Charset charset) throws IOException {
        // The stream is closed even if write throws; existing content is replaced, not appended
        // to.
        try (FileOutputStream out = openOutputStream(file)) {
            out.write(text.getBytes(charset));
        }
    }

    public static FileOutputStream openOutputStream(File file) throws IOException {
        File parent = file.getParentFile();
        // Missing parent directories are created first; an IOException comes only when the parent
        // is missing and cannot be made.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("Directory '" + parent + "' could not be created");
        }
        return new FileOutputStream(file);
    }

    public static long sizeOf(File file) {
        // A plain file returns its own length, and a path that does not exist returns 0.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles gives null for an unreadable directory, which then counts as 0. A directory
        // with files of 10 and 20 bytes and a subdirectory holding 5 gives 35.
        if (files != null) {
            for (File child : files) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    public static byte[] readBytes(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // Copies in 8 KB chunks until read returns -1, and leaves the stream open for the caller.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void closeQuietly(Closeable closeable) {
        // A null argument is ignored and an IOException from close is swallowed.
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }
}
