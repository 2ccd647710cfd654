package app.util3;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adfamily.Logger2;

/**
 * Async image loader with LRU cache. Downloads and caches images in a
 * thread pool, delivering results via Handler to bound ImageViews.
 * Use {@link #getInstance()} for the singleton.
 */
public final class ImageLoader {

    public static ImageLoader instance;

    public static final class ImageResult {
        public String url;
        public Drawable drawable;

        public ImageResult(String url, Drawable drawable) {
            this.url = url;
            this.drawable = drawable;
        }
    }

    /** Get the global singleton instance. */
    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public ExecutorService executor;
    public final ImageHandler handler;
    /**
     * Raw map from a waiting key to the URL it waits for. The key is the ImageView from display(),
     * or the URL string itself from preload().
     */
    public final HashMap pending;
    public final ImageCache cache;
    public static final class ImageHandler extends Handler {

        /**
         * Weak reference, so a queued message does not keep the loader reachable.
         */
        public final WeakReference<ImageLoader> owner;
        public ImageHandler(ImageLoader loader) {
            owner = new WeakReference<>(loader);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case MessageType.DOWN_IMAGE:
                    ImageLoader loader = owner.get();
                    ImageResult result = (ImageResult) message.obj;

                    // Cache insertion and the pending lookup happen together under the loader's
                    // lock.
                    synchronized (loader) {
                        // Store downloaded image in cache
                        loader.cache.put(result.url, result);

                        // Find the first entry waiting for this image
                        synchronized (loader.pending) {
                            Set<Map.Entry> pendingEntries = loader.pending.entrySet();
                            // Only the first entry waiting on this URL receives the drawable.
                            // Other views waiting on the same URL stay pending.
                            for (Map.Entry entry : pendingEntries) {
                                Object waitingView = entry.getKey();
                                String requestedUrl = (String) entry.getValue();

                                if (!requestedUrl.equals(result.url)) {
                                    continue;
                                }
                                // Preload entries are keyed by the URL string, so they are only
                                // removed and no view is updated.
                                if (waitingView instanceof ImageView) {
                                    ((ImageView) waitingView).setImageDrawable(result.drawable);
                                }
                                // Clean up after assigning the image
                                loader.pending.remove(waitingView);
                                // Leaving right after the removal means the entry-set iterator is
                                // not advanced past a structural change.
                                break;
                            }
                        }
                    }
                    default:
                        break;
            }
        }
    }

    private static final class MessageType  {
        public static final int DOWN_IMAGE = 0x3;
    }

    /**
     * Runs on an executor thread. A drawable is posted to the handler only for an HTTP 200 with a
     * decodable body; on failure one pending entry for this URL is removed.
     */
    public void download(String url) {
        HttpURLConnection urlConnection = null;
        Drawable drawable = null;

        try {
            // create connection
            URL uriUrl = new URL(url);
            urlConnection = (HttpURLConnection) uriUrl.openConnection();
            int httpStatusCode = urlConnection.getResponseCode();
            if (httpStatusCode == 200) {
                InputStream mInputStream = urlConnection.getInputStream();
                if (mInputStream != null) {
                    drawable = Drawable.createFromStream(mInputStream, null);
                }
            }
        } catch (Exception e) {
            // log error
            Logger2.logError("URLCONNECTIONERROR", e);
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        // notify main thread when download completed
        if (drawable != null) {
            // The result goes through the handler so that views are updated on the handler's
            // looper thread rather than the download thread.
            Message msg = handler.obtainMessage(MessageType.DOWN_IMAGE,
                    new ImageResult(url, drawable));
            msg.sendToTarget();
        } else {
            synchronized (pending) {
                pending.values().remove(url);
            }
        }
    }

    /**
     * Up to 10 downloads run at once. The handler binds to the looper of the thread that
     * constructs the loader.
     */
    public ImageLoader() {
        // initialize thread pool for async downloading
        executor = Executors.newFixedThreadPool(10);
        handler = new ImageHandler(this);
        pending = new HashMap();
        cache = new ImageCache();
    }

    /**
     * Download image from url and display in ImageView.
     * @param view the image view to display
     * @param url an image url
     * */
    public void display (final ImageView view, final String url) {
        // check cache
        if (cache.containsKey(url)) {
            ImageResult result = (ImageResult) cache.get(url);
            view.setImageDrawable(result.drawable);
            synchronized (pending) {
                pending.remove(view);
            }
            return;
        }

        synchronized (pending) {
            // This is true only when a preload registered the URL as its own key. Swapping that
            // entry for the view lets the running preload deliver into this view without a second
            // download.
            if (pending.containsKey(url)) {
                pending.remove(url);
                pending.put(view, url);
                return;
            }
        }

        // The pending entry is added on the worker thread just before the download starts, not at
        // submit time.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (pending) {
                    pending.put(view, url);
                }
                download(url);
            }
        });
    }

    /**
     * Preload image into cache from URL. If the URL is already cached,
     * this method will not perform any download.
     *
     * @param url an image url
     */
    public void preload (final String url) {
        // check cache
        if (cache.containsKey(url)) {
            return;
        }

        executor.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (pending) {
                    // The URL doubles as the key, which marks the entry as a preload with no view
                    // to update.
                    pending.put(url, url);
                }
                download(url);
            }
        });
    }
}
