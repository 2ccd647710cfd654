/*
 * Builds HomeViewModel for a ViewModelProvider and hands it the four dependencies passed to the
 * constructor, all of which must be non-null.
 */
package com.example.tiktok.screen.home;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.repository.ImageRepository;

public final class HomeFactory implements ViewModelProvider.Factory {
    private final Application app;
    private final app.tiktok.UrlParser catcher;
    private final app.dralabex.manager.DownloadRepository downloadManager;
    private final ImageRepository imageResource;

    public HomeFactory(ImageRepository imageResource, app.tiktok.UrlParser catcher, app.dralabex.manager.DownloadRepository downloadManager, Application app) {
        Intrinsics.checkNotNullParameter(imageResource, "imageResource");
        Intrinsics.checkNotNullParameter(catcher, "catcher");
        Intrinsics.checkNotNullParameter(downloadManager, "downloadManager");
        Intrinsics.checkNotNullParameter(app, "app");
        this.imageResource = imageResource;
        this.catcher = catcher;
        this.downloadManager = downloadManager;
        this.app = app;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // isAssignableFrom accepts HomeViewModel and any of its supertypes, so a request for
        // ViewModel.class also returns a HomeViewModel. Any unrelated class throws
        // IllegalArgumentException.
        if (!modelClass.isAssignableFrom(HomeViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        // Builds a new view model on every call; the unchecked cast holds because of the check
        // above.
        return (T) new HomeViewModel(this.imageResource, this.catcher, this.downloadManager, this.app);
    }
}
