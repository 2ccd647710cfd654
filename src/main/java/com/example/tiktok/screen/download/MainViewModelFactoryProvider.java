/*
 * A shared Function0 that builds a new MainViewModelFactory on each call. It wraps the downloader
 * taken from the application object.
 */
package com.example.tiktok.screen.download;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.example.tiktok.BaseApplication;
import com.example.tiktok.activities.MainViewModelFactory;

public final class MainViewModelFactoryProvider extends Lambda implements Function0 {
    public static final MainViewModelFactoryProvider instance = new MainViewModelFactoryProvider();

    public MainViewModelFactoryProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // The cast throws ClassCastException if the application object is not a BaseApplication.
        return new MainViewModelFactory(((BaseApplication) BaseApplication.Companion.getApplication()).getDownloader());
    }
}
