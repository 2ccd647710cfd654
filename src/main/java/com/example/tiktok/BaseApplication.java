package com.example.tiktok;

import ah.k_2;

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

import og.l_2;

/**
 * Creates one URL parser, downloader and image repository per process in onCreate and exposes the
 * instance statically through Companion.
 */
public final class BaseApplication extends MultiDexApplication {
    public static final ApplicationHolder Companion = new ApplicationHolder();
    private static Application _application;
    public UrlParser catcher;
    public DownloadRepository downloader;
    public ImageRepository imageRepository;

    /**
     * Reads the static assigned in onCreate, so it holds nothing before the application object is
     * created.
     */
    public static final class ApplicationHolder {
        public final Application getApplication() {
            Application application = BaseApplication._application;
            k_2.c(application);
            return application;
        }
    }

    /**
     * Never returns null: while the field is unset, either the call below or the throw null, which
     * raises NullPointerException, ends the method.
     */
    public final UrlParser getCatcher() {
        UrlParser urlParser = this.catcher;
        if (urlParser != null) {
            return urlParser;
        }
        k_2.m("catcher");
        throw null;
    }

    public final DownloadRepository getDownloader() {
        DownloadRepository downloadRepository = this.downloader;
        if (downloadRepository != null) {
            return downloadRepository;
        }
        k_2.m("downloader");
        throw null;
    }

    public final ImageRepository getImageRepository() {
        ImageRepository imageRepository = this.imageRepository;
        if (imageRepository != null) {
            return imageRepository;
        }
        k_2.m("imageRepository");
        throw null;
    }

    @Override // androidx.multidex.MultiDexApplication, android.app.Application
    public void onCreate() {
        super.onCreate();
        BaseApplication baseApplication = this;
        // Must stay before PreferenceStore.initPreferences below, which reads this static through
        // Companion.getApplication().
        _application = baseApplication;
        setCatcher(new TikTokUrlParser(this));
        setDownloader(new TikDownloadManagerImpl(this));
        setImageRepository(new ImageRepositoryImpl(this));
        PreferenceStore.initPreferences(Companion.getApplication());
        AdHelper.initAds(baseApplication, l_2.e(SplashActivity.class, MainActivity.class, VideoPlayerActivity.class));
        AdHelper.initActivityAds(baseApplication, l_2.d(MainActivity.class));
        // The AppCompat vector-resource switch is turned on only up to API level 21.
        if (Build.VERSION.SDK_INT <= 21) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }
    }

    public final void setCatcher(UrlParser urlParser) {
        k_2.f(urlParser, "<set-?>");
        this.catcher = urlParser;
    }

    public final void setDownloader(DownloadRepository downloadRepository) {
        k_2.f(downloadRepository, "<set-?>");
        this.downloader = downloadRepository;
    }

    public final void setImageRepository(ImageRepository imageRepository) {
        k_2.f(imageRepository, "<set-?>");
        this.imageRepository = imageRepository;
    }
}
