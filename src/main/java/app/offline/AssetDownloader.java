/*
 * Downloads a URL into a file cache and passes the outcome to every listener registered for that
 * URL. The listener map also records in-flight work. The first call for a URL adds an entry and
 * starts the work, and later calls for the same URL only join its listener list. notifySuccess or
 * notifyFailure then delivers the result and removes the entry, so the next call for that URL
 * starts again. Cache hits and non-network URLs are answered on the calling thread, while network
 * fetches run on the io scheduler and report back on the main thread.
 */
package app.offline;

import android.content.Context;
import android.util.Log;
import android.webkit.URLUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AssetDownloader {

    public interface DownloadListener2 {
        void onFailure(final String p0);

        void onSuccess(final String p0);
    }

    public static AssetDownloader instance;
    /**
     * Keyed by URL. The value is null when the first caller gave no listener, and a list is
     * created if a later caller adds one.
     */
    public final HashMap<String, List<DownloadListener2>> listenersByUrl;

    public AssetDownloader() {
        this.listenersByUrl = new HashMap<String, List<DownloadListener2>>();
    }

    public final void download(final Context context, final String url, final DownloadListener2 listener) {
        // A null or invalid URL is ignored, and no listener is ever called for it.
        if (url != null && URLUtil.isValidUrl(url)) {
            // An entry here means work for this URL is already under way, so the new listener is
            // attached without starting another download.
            if (this.listenersByUrl.containsKey(url)) {
                if (listener != null) {
                    List<DownloadListener2> data = this.listenersByUrl.get(url);
                    if (data == null) {
                        // A copy-on-write list lets a listener remove itself or another listener
                        // during notification without disturbing the iteration in progress.
                        data = new CopyOnWriteArrayList<>();
                    }
                    if (!data.contains(listener)) {
                        data.add(listener);
                    }
                    this.listenersByUrl.put(url, data);
                }
                Objects.toString(this.listenersByUrl.get(url));
                return;
            }
            List<DownloadListener2> data2 = null;
            if (listener != null) {
                data2 = new CopyOnWriteArrayList<>();
                data2.add(listener);
            }
            this.listenersByUrl.put(url, data2);
            Objects.toString(data2);
            final FileCache cache = FileCache.getInstance(context);
            final File touchFile = cache.touchFile(url);
            // A cached file is reported at once, and notifySuccess also removes the entry that was
            // just added.
            if (touchFile != null) {
                this.notifySuccess(url, touchFile.getAbsolutePath());
            } else if (!URLUtil.isNetworkUrl(url)) {
                Log.e("t", "invalid url: " + url);
                this.notifyFailure(url);
            } else {
                // Download into a temp file inside the cache directory, then notify the listeners.
                final String string = FileCache.hashKey(url) + ".tmp";
                final String anotherAbsolutePath = new File(cache.getCacheDirPath(), string).getAbsolutePath();
                final StreamFetchTask from = new StreamFetchTask(url);
                // The fetch is subscribed on the io scheduler. ResponseToStream then writes a 200
                // response body to the temp file, and the outcome is observed on the main thread.
                final Single source = Single.create(from).subscribeOn(Schedulers.io());
                final ResponseToStream mapper = new ResponseToStream(anotherAbsolutePath, cache, url);
                final io.reactivex.Scheduler scheduler = AndroidSchedulers.mainThread();
                final FileReadyConsumer onReady = new FileReadyConsumer(this, url);
                // The error consumer gets the temp file path as well as the URL.
                final DeleteOnErrorConsumer onError = new DeleteOnErrorConsumer(this, url, anotherAbsolutePath);
                final ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onReady, onError);
                Objects.requireNonNull(observer, "subscriber is null");
                source.flatMap(mapper).observeOn(scheduler).subscribe(observer);
            }
        }
    }

    public static AssetDownloader getInstance() {
        // Created lazily on first use, without any locking.
        if (AssetDownloader.instance == null) {
            AssetDownloader.instance = new AssetDownloader();
        }
        return AssetDownloader.instance;
    }

    /**
     * Detaching a listener does not cancel the download. The entry stays until the download
     * finishes, even if its list becomes empty.
     */
    public final void removeListener(final String s, final DownloadListener2 downloadListener2) {
        if (s != null && URLUtil.isValidUrl(s)) {
            if (!this.listenersByUrl.containsKey(s)) {
                return;
            }
            final List<DownloadListener2> list = this.listenersByUrl.get(s);
            if (list != null) {
                list.remove(downloadListener2);
            }
        }
    }

    /**
     * Calls onSuccess with the file path on each listener of key, then removes the entry, even
     * when it held no listeners.
     */
    public final void notifySuccess(final String key, final String path) {
        final List<DownloadListener2> list = this.listenersByUrl.get(key);
        if (list != null) {
            final Iterator<DownloadListener2> iterator = list.iterator();
            while (iterator.hasNext()) {
                iterator.next().onSuccess(path);
            }
        }
        Objects.toString(list);
        this.listenersByUrl.remove(key);
    }

    /**
     * Listeners get the URL, not an error, as the argument to onFailure. The entry is then removed
     * as on success.
     */
    public final void notifyFailure(final String key) {
        final List<DownloadListener2> list = this.listenersByUrl.get(key);
        if (list != null) {
            final Iterator<DownloadListener2> iterator = list.iterator();
            while (iterator.hasNext()) {
                iterator.next().onFailure(key);
            }
        }
        Objects.toString(list);
        this.listenersByUrl.remove(key);
    }
}
