/*
 * Builds one Rx pipeline per load: look up and decode the cached file on the io scheduler, and if
 * that yields nothing or fails, download the URL into a temporary file in the cache directory and
 * decode that. Downloaded results pass through SaveImageConsumer on a shared single-thread
 * executor. The first item, or the error, is delivered on the main thread to two handlers built
 * from this request, and the returned holder wraps the subscription.
 */
package app.offline;

import android.content.Context;
import android.widget.ImageView;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an image either from the file cache or by downloading it.
 */
public final class ImageRequest<T> {
    /**
     * One thread for all requests, so the post-download step runs one item at a time across every
     * request.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final int maxWidth;
    public final int maxHeight;
    public final ImageLoader<T> decoder;
    public final Context context;
    public final String url;

    /**
     * Held weakly; neither field is assigned in this class.
     */
    public WeakReference<Callback<T>> callback;
    public WeakReference<ImageView> imageView;

    public ImageRequest(Context context, String url, int maxWidth, int maxHeight, ImageLoader<T> decoder) {
        // Keeps the application context so a pending request does not hold an Activity.
        this.context = context.getApplicationContext();
        this.url = url;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.decoder = decoder;
    }

    /**
     * Shared across requests and incremented under the class lock in load().
     */
    public static int requestCounter;

    /**
     * Subscribes to the cached source followed by the download source
     * and delivers the first result to the handlers.
     */
    public final DisposableHolder2 load() {
        String key = this.url;
        // defer postpones the lookup and touch until subscription, so they run on the io scheduler
        // set below.
        Observable cacheObservable = Observable.defer(() -> {
            File cached = FileCache.getInstance(context).touchFile(key);
            return cached == null ? Observable.empty() : Observable.just(cached);
        }).flatMap(this::decodeFile);
        Scheduler ioScheduler = Schedulers.io();
        Observable cacheOnIo = cacheObservable.subscribeOn(ioScheduler);
        // Cache errors become an empty stream, so concat moves on to the download instead of
        // failing.
        Observable cacheStep = cacheOnIo.onErrorResumeNext(Observable.empty());
        // Each download goes to its own temporary file inside the cache directory.
        String downloadKey = this.url;
        FileCache fileCache = FileCache.getInstance(context);
        int counter;
        synchronized (ImageRequest.class) {
            counter = ++requestCounter;
        }
        // Only the last two digits vary; e.g. counter 105 gives .05.tmp appended to the URL's hash
        // key.
        int counterPart = counter % 100;
        String postfix = String.format(Locale.ENGLISH, ".%02d.tmp", Integer.valueOf(counterPart));
        String tempFileName = FileCache.hashKey(downloadKey) + postfix;
        // getCacheDirPath recreates the directory if it is missing, so the writer has a place for
        // the file.
        String tempPath = new File(fileCache.getCacheDirPath(), tempFileName).getAbsolutePath();

        StreamFetchTask fetchTask = new StreamFetchTask(this.url);
        Observable downloadObservable = Single.create(fetchTask).subscribeOn(ioScheduler).toObservable()
                .flatMap(response -> Single.create(new StreamToFileWriter(tempPath, response.body)).toObservable()).flatMap(this::decodeFile);
        Observable downloadOnExecutor = downloadObservable.observeOn(Schedulers.from(executor));
        SaveImageConsumer tempFileHandler = new SaveImageConsumer(this, tempPath, fileCache);
        // concatArray subscribes to the download only after the cache step completes empty, and
        // firstOrError stops at the first item, so a cache hit never starts a fetch.
        Observable sources = Observable.concatArray(cacheStep, downloadOnExecutor.doOnNext(tempFileHandler));
        ImageErrorHandler onSuccess = new ImageErrorHandler(this);
        ErrorHandler onError = new ErrorHandler(this);
        // firstOrError turns an overall empty result into a NoSuchElementException for the error
        // handler.
        return new DisposableHolder2(sources.firstOrError().observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess, onError));
    }

    private Observable<Object> decodeFile(Object file) {
        return Observable.create(new FileLoadSubscriber(this, context, (File) file, maxWidth, maxHeight));
    }
}
