/*
 * Each call returns a new MainViewModelFactory wrapping the application's downloader.
 * AudioFragment uses the shared instance as its factory producer for the activity-scoped
 * MainActivityViewModel.
 */
package com.example.tiktok.screen.download.audio;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.example.tiktok.BaseApplication;
import com.example.tiktok.activities.MainViewModelFactory;

public final class MainViewModelFactoryProducer extends Lambda implements Function0 {
    public static final MainViewModelFactoryProducer instance = new MainViewModelFactoryProducer();

    public MainViewModelFactoryProducer() {
        super(0);
    }

    @Override
    public final MainViewModelFactory invoke() {
        return new MainViewModelFactory(((BaseApplication) BaseApplication.Companion.getApplication()).getDownloader());
    }
}
