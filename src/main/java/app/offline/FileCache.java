/*
 * Keeps downloaded files in one subdirectory of the app cache, or of the external cache when
 * getCacheDir returns null, each named by a hash of its URL. storeFile moves a finished file into
 * place and then trims the directory by age; touchFile looks a file up and refreshes its
 * modification time, so that time acts as a last-use stamp for trimming. The directory path lives
 * in a static field set by the constructor, and getInstance creates one shared instance on first
 * call.
 */
package app.offline;

import android.content.Context;

import app.valnetra.MiscUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public final class FileCache {
    public static FileCache instance;
    /**
     * Static, so all instances share one directory; each constructor call reassigns it.
     */
    public static File cacheDir;

    public FileCache(Context context) {
        if (context.getCacheDir() != null) {
            cacheDir = new File(context.getCacheDir(), "adflyassets");
        } else {
            cacheDir = new File(context.getExternalCacheDir(), "adflyassets");
        }
        // The parent is created first because mkdir makes only one directory level.
        if (cacheDir.getParentFile() != null && !cacheDir.getParentFile().exists()) {
            cacheDir.getParentFile().mkdir();
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
    }

    public static synchronized FileCache getInstance(Context context) {
        if (instance == null) {
            synchronized (FileCache.class) {
                if (instance == null) {
                    instance = new FileCache(context);
                }
            }
        }
        return instance;
    }

    /**
     * Hex of the URL's String hashCode plus the extension from MiscUtils; URLs with the same hash
     * code and extension map to the same key.
     */
    public static String hashKey(String url) {
        return Integer.toHexString(url.hashCode()) + MiscUtils.getUrlExtension(url);
    }

    public final File storeFile(String url, File file) {
        String hash = hashKey(url);
        File destFile = new File(cacheDir + File.separator + hash);
        // An existing entry is removed first because renameTo does not reliably replace an
        // existing file; a failed rename returns null and leaves the source where it was.
        if (destFile.exists()) {
            destFile.delete();
        }
        boolean success = file.renameTo(destFile);
        if (!success) {
            return null;
        } else {
            synchronized (this) {

                if (cacheDir.exists()) {
                    File[] files = cacheDir.listFiles();
                    if (files != null) {
                        // Sums every file in the directory, including temporary download files and
                        // the one just stored.
                        int totalSize = 0;
                        for (int i2 = 0; i2 < files.length; i2++) {
                            totalSize += files[i2].length();
                        }
                        long total = totalSize;
                        // Once the cache exceeds 150 MB, drop the oldest 40% of its files.
                        if (total > 150L * 1024 * 1024) {
                            int length = files.length;
                            // Ascending by lastModified, so the front holds the files least
                            // recently stored or touched.
                            Arrays.sort(files, new ModifiedTimeComparator());

                            // Deletes the first (int)(0.4*n+1) files; e.g. 10 files gives 5
                            // deletions, 1 file gives 1.
                            int upto = (int) (0.40 * length + 1);
                            for (int i = 0; i < upto; ++i) {
                                files[i].delete();
                            }
                        }
                    }
                }
                return destFile;
            }
        }
    }

    public final File touchFile(String url) {
        String hash = hashKey(url);
        File file = new File(cacheDir + File.separator + hash);
        // Returns null when no entry exists; a hit refreshes the time that the trimming in
        // storeFile sorts by.
        if (file.exists()) {
            synchronized (this) {
                file.setLastModified(System.currentTimeMillis()); // Mark the file as "recently used".
            }
            return file;
        }
        return null;
    }

    /**
     * Recreates the cache directory if it is missing and returns its path.
     */
    public final String getCacheDirPath() {
        if (cacheDir.getParentFile() != null && !cacheDir.getParentFile().exists()) {
            cacheDir.getParentFile().mkdir();
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        return cacheDir.getAbsolutePath();
    }

    public static final class ModifiedTimeComparator implements Comparator<File> {

        @Override
        public final int compare(File first, File second) {
            // Orders older files first; equal modification times compare as 0.
            return first.lastModified() > second.lastModified() ? 1
                    : (first.lastModified() == second.lastModified() ? 0 : -1);
        }
    }
}
