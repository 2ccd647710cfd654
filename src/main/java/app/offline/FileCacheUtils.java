/*
 * Locates, names, measures and deletes files in the app's offline web cache directory.
 * getOfflineWebDir resolves that directory and creates it if needed, and the size and delete
 * helpers call it on every use. Cache file names come from a hash of the URL plus its extension,
 * and findCachedFile looks for that name in a directory the caller passes in.
 */
package app.offline;

import android.content.Context;

import util.DirectorySizeCalc;
import app.valnetra.MiscUtils;

import java.io.File;
import java.util.Comparator;

public final class FileCacheUtils {

    /**
     * Returns 0 when the directory is unavailable or is not a directory; otherwise it returns the
     * total that DirectorySizeCalc computes.
     */
    public static long getCacheSize(Context context) {
        String offlineDir = FileCacheUtils.getOfflineWebDir(context);
        long result = 0;
        if (offlineDir != null) {
            File file = new File(offlineDir);
            if (file.exists() && file.isDirectory()) {
                if (!file.exists()) {
                    throw new IllegalArgumentException(file + " does not exist");
                }
                if (!file.isDirectory()) {
                    throw new IllegalArgumentException(file + " is not a directory");
                }
                result = DirectorySizeCalc.sizeOf(file);
            }
        }
        return result;
    }

    public static String getOfflineWebDir(Context context) {
        String dirPath;
        // The external cache directory is used only when getCacheDir returns null.
        if (context.getCacheDir() != null) {
            dirPath = context.getCacheDir() + File.separator + "offlineweb";
        } else {
            dirPath = context.getExternalCacheDir() + File.separator + "offlineweb";
        }
        File offlineDir = new File(dirPath);
        // mkdir creates only the last path segment, and if that fails the method returns null, so
        // callers must handle null.
        if (!offlineDir.exists()) {
            boolean newOfflineDir = offlineDir.mkdir();
            offlineDir.getAbsolutePath();
            if (!newOfflineDir) {
                dirPath = null;
            }
        }
        return dirPath;
    }

    /**
     * 根据url查询对应文件是否已经缓存
     */
    public static String findCachedFile(String offlineDir, String url, boolean ignoreQuery) {
        String fileName = buildCacheFileName(url, ignoreQuery);
        File file = new File(offlineDir, fileName);
        return file.exists() ? file.getAbsolutePath() : null;
    }

    /**
     * fileName根据url生成，规则：HashCode.扩展名
     */
    public static String buildCacheFileName(String url, boolean ignoreQuery) {
        if (ignoreQuery) {
            url = UrlUtils.stripQuery(url);
        }
        // With ignoreQuery true, "a.js?v=1" and "a.js?v=2" get the same name. Only the 32-bit hash
        // is kept, so different URLs with an equal hashCode and the same extension also share a
        // name.
        return Integer.toHexString(url.hashCode()) + MiscUtils.getUrlExtension(url);
    }

    public static boolean deleteCachedFile(Context context, String fileName) {
        String offlineDir = FileCacheUtils.getOfflineWebDir(context);
        File file = new File(offlineDir, fileName);
        if (file.exists()) {
            // Returns false both when the file is missing and when the delete fails.
            return file.delete();
        }
        return false;
    }

    public static final class LastModifiedComparator implements Comparator {

        @Override
        public final int compare(Object f1, Object f2) {
            File file1 = (File) f1;
            File file2 = (File) f2;
            // Orders files oldest first by modification time, so a sort puts the least recently
            // modified file at the front.
            return file1.lastModified() > file2.lastModified() ? 1 : file1.lastModified() == file2.lastModified() ? 0 : -1;
        }
    }
}
