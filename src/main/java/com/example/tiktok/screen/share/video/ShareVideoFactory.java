/*
 * Builds the share screen's view model from a download repository, the application and a video id,
 * all captured and null-checked at construction. Each create call passes those same three values
 * to a new ShareVideoViewModel.
 */
package com.example.tiktok.screen.share.video;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.dralabex.manager.DownloadRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each create call builds a fresh instance; any reuse across calls is left to the store that holds
 * the result.
 */
public final class ShareVideoFactory implements ViewModelProvider.Factory {
    private final DownloadRepository downloadManager;
    private final Application app;
    private final String videoId;

    public ShareVideoFactory(DownloadRepository downloadManager, Application app, String videoId) {
        Intrinsics.checkNotNullParameter(downloadManager, "downloadManager");
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        this.downloadManager = downloadManager;
        this.app = app;
        this.videoId = videoId;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Passes for ShareVideoViewModel itself or any supertype such as ViewModel; any other
        // requested class reaches the exception below.
        if (modelClass.isAssignableFrom(ShareVideoViewModel.class)) {
            ShareVideoViewModel viewModel = new ShareVideoViewModel(this.downloadManager, this.app, this.videoId);
            return (T) viewModel;
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
