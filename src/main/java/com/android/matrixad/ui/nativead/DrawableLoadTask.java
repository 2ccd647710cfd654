/*
 * Downloads an image from a URL on an AsyncTask background thread, decodes it into a
 * BitmapDrawable and hands it back on the main thread. A successful result is stored in the static
 * drawableCache, keyed by URL, which MatrixMediaView checks before it starts a task. trimCache
 * bounds that map before each insert. The callback receives null when the URL is malformed or the
 * connect or read throws an IOException.
 */
package com.android.matrixad.ui.nativead;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;

public final class DrawableLoadTask extends AsyncTask {
    /**
     * Shared by every task and keyed by the URL string; the write in onPostExecute locks on this
     * map itself.
     */
    public static final HashMap drawableCache = new HashMap();

    public final String url;

    public final LoadCallback callback;

    public DrawableLoadTask(String url, LoadCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        try {
            URL imageUrl = new URL(this.url);
            HttpURLConnection httpURLConnection = (HttpURLConnection)imageUrl.openConnection();
            try {
                httpURLConnection.connect();
                InputStream inputStream = httpURLConnection.getInputStream();
                try {
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                    return bitmapDrawable;
                } finally {
                    // Runs whether decoding returned or threw, before the outer finally
                    // disconnects the connection.
                    inputStream.close();
                }
            } finally {
                httpURLConnection.disconnect();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after a caught MalformedURLException or IOException; this null passes
        // through onPostExecute to the callback.
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        Drawable drawable = (Drawable)result;
        if (drawable != null)
            synchronized (drawableCache) {

                // Trimming runs before the put, so the map can hold seven entries afterwards:
                // seven trimmed to six, plus one new URL.
                trimCache();
                HashMap hashMap = drawableCache;
                String str = this.url;
                hashMap.put(str, drawable);
            }
        // The callback runs whether or not the load succeeded, so it must accept null.
        if (this.callback != null) this.callback.onBitmapLoaded(drawable);
    }

    // Once more than six drawables are cached, keeps only six of them.
    public static void trimCache() {
        if (drawableCache.size() > 6) {
            // Which entries survive follows the copy's HashMap iteration order, not insertion
            // order or last use.
            HashMap hashMap = new HashMap(drawableCache);
            drawableCache.clear();
            Iterator iterator = hashMap.keySet().iterator();
            while (true) {
                if (iterator.hasNext()) {
                    String str = (String)iterator.next();
                    HashMap cache = drawableCache;
                    cache.put(str, hashMap.get(str));
                    if (drawableCache.size() >= 6)
                        return;
                    continue;
                }
                return;
            }
        }
    }

    public static interface LoadCallback {
        void onBitmapLoaded(Drawable drawable);
    }
}
