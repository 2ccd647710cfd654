package app.offline;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;

// Trims the offline cache; the held value is the CacheManager.
public final class HttpUploader implements CompletableOnSubscribe {

    /**
     * Keeps the CacheManager whose store is trimmed.
     */
    public HttpUploader(Object receiver) {
	this.value = receiver;
    }

    /**
     * Frees space only when the cache is over the threshold, then signals completion on the
     * emitter.
     */
    @Override
    public void subscribe(CompletableEmitter callback) {
            CacheManager t = (CacheManager)this.value;
	    OfflineResourceStore s = t.resourceStore;
            // Deleting, measuring and removing run as one step with respect to other code
            // synchronizing on the same store.
            synchronized (s) {
		s.deleteUnusedFiles();

                final long cacheSize = FileCacheUtils.getCacheSize(s.context);
                // If we are below the high water mark, do nothing.
                if (cacheSize > 10485760L) {
		    // The threshold 10485760 bytes is 10 MiB (10 × 1024 × 1024).
		    Collection<OfflineConfig> old = s.configStore.getAllConfigs();
                    LinkedList<File> fileList = new LinkedList<File>();
                    // Maps each page file path back to its HTML URL, because removal is keyed by
                    // URL while sorting works on files; configs without HTML are skipped.
                    HashMap<String, String> map = new HashMap<String, String>();
                    for (OfflineConfig c: old) {
                        String path = (c.getHtml() != null) ? c.getHtml().getPath() : null;
                        if (path != null) {
                            fileList.add(new File(path));
                            map.put(path, c.getHtmlUrl());
                        }
                    }
                    // Use modified time as heuristic for last use time.
                    Collections.sort(fileList, new FileCacheUtils.LastModifiedComparator());

                    // Delete 40% of the files according to LRU.
                    int numFiles = (int) ((fileList.size() * 0.40) + 1);
                    // The count always includes at least one file: 10 files give 10 * 0.40 + 1 =
                    // 5, and 3 files give 2 (2.2 truncated).
                    for (int i = 0; i < numFiles && i < fileList.size(); ++i) {
                        // Delete the oldest N files
                        File file = fileList.get(i);
                        s.removePage(map.get(file.getAbsolutePath()));
                    }
                }
	    }
            callback.onComplete();
    }

    public final Object value;
}
