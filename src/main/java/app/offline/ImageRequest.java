package app.offline;

import android.content.Context;
import android.widget.ImageView;

import imaging.DownloadedImageStep;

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
     * One thread shared by every request.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final int maxWidth;
    public final int maxHeight;
    public final ImageLoader<T> decoder;
    public final Context context;
    public final String url;

    /**
     * Held weakly so a pending load does not keep the view or callback alive.
     */
    public WeakReference<Callback<T>> callback;
    public WeakReference<ImageView> imageView;

    public ImageRequest(Context context, String url, int maxWidth, int maxHeight, ImageLoader<T> decoder) {
        // Keeps only the application context, so a request never holds an Activity.
        this.context = context.getApplicationContext();
        this.url = url;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.decoder = decoder;
    }

    public static int requestCounter;

    /**
     * Subscribes to the cached source followed by the download source
     * and delivers the first result to the handlers.
     */
    public final DisposableHolder2 load() {
        String key = this.url;
        CachedImageSource cacheSource = new CachedImageSource(this, key, 0);
        pf.m_2 cacheObservable = new cg.e_2<>(cacheSource).f(new CachedImageStep(this, 0));
        pf.r_2 ioScheduler = kg.a_2.c;
        pf.m_2 cacheOnIo = cacheObservable.n(ioScheduler);
        cg.s_2 cacheStep = new cg.s_2<>(cacheOnIo);

        // Each download goes to its own temporary file inside the cache directory.
        String downloadKey = this.url;
        FileCache fileCache = FileCache.getInstance(context);
        int counter;
        // The counter is incremented under the class lock, so concurrent requests get distinct
        // values. The suffix cycles through 00–99: the 7th and the 107th request both get
        // ".07.tmp".
        synchronized (ImageRequest.class) {
            counter = ++requestCounter;
        }
        int counterPart = counter % 100;
        String postfix = String.format(Locale.ENGLISH, ".%02d.tmp", Integer.valueOf(counterPart));
        String tempFileName = FileCache.hashKey(downloadKey) + postfix;
        // getCacheDirPath recreates the folder if it was removed, so the temp file's parent
        // exists.
        String tempPath = new File(fileCache.getCacheDirPath(), tempFileName).getAbsolutePath();

        StreamFetchTask fetchTask = new StreamFetchTask(this.url);
        pf.m_2 downloadObservable = new dg.a_2<>(fetchTask).f(ioScheduler).g()
                .f(new TempFileWriter(tempPath)).f(new DownloadedImageStep(this, 0));
        pf.m_2 downloadOnExecutor = downloadObservable.k(new fg.d_2(executor));
        TempFileHandler tempFileHandler = new TempFileHandler(this, tempPath, fileCache);
        // The cached source is listed before the download source.
        pf.p_2 sources = pf.m_2.h(new pf.p_2[]{cacheStep, new cg.f_2<>(downloadOnExecutor, tempFileHandler)});
        int prefetch = Math.max(8, pf.e_2.z);
        pf.r_2 mainScheduler = qf.a_2.a();
        ErrorHandler onNext = new ErrorHandler(this);
        ImageErrorHandler onError = new ImageErrorHandler(this);
        yf.d_2 resultObserver = new yf.d_2<>(onNext, onError);
        Objects.requireNonNull(resultObserver, "subscriber is null");
        try {
            dg.h_2 schedulerObserver = new dg.h_2<>(resultObserver, mainScheduler);
            Objects.requireNonNull(schedulerObserver, "subscriber is null");
            try {
                cg.g_2 firstObserver = new cg.g_2<>(schedulerObserver, 0L, null);
                Objects.requireNonNull(firstObserver, "observer is null");
                try {
                    // A NullPointerException passes through unchanged. Any other failure is
                    // rethrown as a NullPointerException carrying it as the cause, so load()
                    // throws no other exception type.
                    if (!cg.t_2.a(sources, firstObserver, wf.a_2.a)) {
                        sources.c(new cg.d_2<>(firstObserver, prefetch));
                    }
                } catch (NullPointerException npe) {
                    throw npe;
                } catch (Throwable t) {
                    ab.s_2.G(t);
                    jg.a_2.b(t);
                    NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                    npe.initCause(t);
                    throw npe;
                }
            } catch (NullPointerException npe) {
                throw npe;
            } catch (Throwable t) {
                ab.s_2.G(t);
                NullPointerException npe = new NullPointerException("subscribeActual failed");
                npe.initCause(t);
                throw npe;
            }
        } catch (NullPointerException npe) {
            throw npe;
        } catch (Throwable t) {
            ab.s_2.G(t);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(t);
            throw npe;
        }
        return new DisposableHolder2(resultObserver);
    }
}
