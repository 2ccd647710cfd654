/*
 * Sets up app-wide objects when the process starts. onCreate stores the application in a static
 * field and builds the URL parser, download repository and image repository from this context. It
 * then initialises preferences and ads for chosen activities. Companion.getApplication and the
 * three getters throw if called before onCreate has assigned their values, so callers rely on
 * onCreate having run first.
 */
package com.example.tiktok;

import android.app.Application;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import app.ads.AdHelper;
import app.repository.ImageRepository;
import app.repository.ImageRepositoryImpl;
import app.review.PreferenceStore;
import app.dralabex.manager.DownloadRepository;
import app.dralabex.manager.TikDownloadManagerImpl;
import app.tiktok.TikTokUrlParser;
import app.tiktok.UrlParser;

import com.example.tiktok.activities.MainActivity;
import com.example.tiktok.activities.SplashActivity;
import com.example.tiktok.activities.VideoPlayerActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BaseApplication extends MultiDexApplication {
    /**
     * Static accessor whose getApplication reads the instance stored in _application.
     */
    public static final ApplicationHolder Companion = new ApplicationHolder();
    /**
     * Holds the single Application instance and stays null until onCreate assigns it.
     */
    private static Application _application;
    public UrlParser catcher;
    public DownloadRepository downloader;
    public ImageRepository imageRepository;

    public static final class ApplicationHolder {
        public final Application getApplication() {
            Application application = BaseApplication._application;
            // Throws NullPointerException if onCreate has not yet stored the instance.
            Intrinsics.checkNotNull(application);
            return application;
        }
    }

    public final UrlParser getCatcher() {
        UrlParser urlParser = this.catcher;
        if (urlParser != null) {
            return urlParser;
        }
        // An unset field raises UninitializedPropertyAccessException naming the property, and the
        // other two getters follow the same pattern.
        Intrinsics.throwUninitializedPropertyAccessException("catcher");
        throw null;
    }

    public final DownloadRepository getDownloader() {
        DownloadRepository downloadRepository = this.downloader;
        if (downloadRepository != null) {
            return downloadRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("downloader");
        throw null;
    }

    public final ImageRepository getImageRepository() {
        ImageRepository imageRepository = this.imageRepository;
        if (imageRepository != null) {
            return imageRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("imageRepository");
        throw null;
    }

    @Override // androidx.multidex.MultiDexApplication, android.app.Application
    public void onCreate() {
        super.onCreate();
        BaseApplication baseApplication = this;
        // Must be assigned before PreferenceStore.initPreferences, which gets the instance through
        // Companion.getApplication and would throw otherwise.
        _application = baseApplication;
        setCatcher(new TikTokUrlParser(this));
        setDownloader(new TikDownloadManagerImpl(this));
        setImageRepository(new ImageRepositoryImpl(this));
        PreferenceStore.initPreferences(Companion.getApplication());
        // Ad setup receives all three activity classes, while the next call registers only
        // MainActivity.
        AdHelper.initAds(baseApplication, CollectionsKt.listOf(SplashActivity.class, MainActivity.class, VideoPlayerActivity.class));
        AdHelper.initActivityAds(baseApplication, CollectionsKt.listOf(MainActivity.class));
        // On API level 21 and below, lets AppCompat load vector drawables from resources.
        if (Build.VERSION.SDK_INT <= 21) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }
    }

    public final void setCatcher(UrlParser urlParser) {
        // Rejects null with an exception, so once assigned the field never holds null.
        Intrinsics.checkNotNullParameter(urlParser, "<set-?>");
        this.catcher = urlParser;
    }

    public final void setDownloader(DownloadRepository downloadRepository) {
        Intrinsics.checkNotNullParameter(downloadRepository, "<set-?>");
        this.downloader = downloadRepository;
    }

    public final void setImageRepository(ImageRepository imageRepository) {
        Intrinsics.checkNotNullParameter(imageRepository, "<set-?>");
        this.imageRepository = imageRepository;
    }
}
