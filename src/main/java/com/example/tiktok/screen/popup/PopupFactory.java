/*
 * Builds PopupCatcherViewModel instances for a ViewModelProvider, handing each one the image
 * repository, URL parser, download repository and Application given to the constructor. Any other
 * requested class is rejected with IllegalArgumentException.
 */
package com.example.tiktok.screen.popup;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.repository.ImageRepository;
import app.dralabex.manager.DownloadRepository;
import app.tiktok.UrlParser;

public final class PopupFactory implements ViewModelProvider.Factory {
    private final ImageRepository imageResource;
    private final UrlParser catcher;
    private final DownloadRepository downloadManager;
    private final Application app;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // isAssignableFrom passes for PopupCatcherViewModel or any supertype of it, such as
        // ViewModel itself. The unchecked cast to T relies on this check.
        if (modelClass.isAssignableFrom(PopupCatcherViewModel.class)) {
            return (T) new PopupCatcherViewModel(imageResource, catcher, downloadManager, app);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    /**
     * Each dependency is null-checked up front, so a missing one fails at construction rather than
     * later, when create runs.
     */
    public PopupFactory(ImageRepository imageResource, UrlParser catcher, DownloadRepository downloadManager, Application app) {
        Intrinsics.checkNotNullParameter(imageResource, "imageResource");
        Intrinsics.checkNotNullParameter(catcher, "catcher");
        Intrinsics.checkNotNullParameter(downloadManager, "downloadManager");
        Intrinsics.checkNotNullParameter(app, "app");
        this.imageResource = imageResource;
        this.catcher = catcher;
        this.downloadManager = downloadManager;
        this.app = app;
    }
}
