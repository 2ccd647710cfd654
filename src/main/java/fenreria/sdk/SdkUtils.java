/*
 * Groups three independent static helpers: a file-name check, a whole-file read and a directory
 * writability probe.
 */
package fenreria.sdk;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import model.DownloadInfo;

/**
 * Holds shared helpers of the SDK and the app.
 */
public class SdkUtils {
    public static final boolean hasNoWatermark(DownloadInfo $this$hasNoWatermark) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$hasNoWatermark, "<this>");
        // The match is case-sensitive, so "clip_no_watermark.mp4" gives true and
        // "clip_NO_WATERMARK.mp4" gives false.
        return kotlin.text.StringsKt.contains($this$hasNoWatermark.getFileName(), "_no_watermark", false);
    }

    public static String readFileAsString(File file) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        byte[] bytes = new byte[((int) raf.length())];
        raf.readFully(bytes);
        raf.close();
        // Decodes with the platform default charset.
        return new String(bytes);
    }

    public static final boolean ensureWritableDirectory(File file) {
        // mkdir creates only the last path level. After it, creating ".tmp" tests writability, and
        // a file that already exists still counts as success.
        boolean result = file.exists() || file.mkdir();
        if (!result) {
            return result;
        }
        try {
            new File(file, ".tmp").createNewFile();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
