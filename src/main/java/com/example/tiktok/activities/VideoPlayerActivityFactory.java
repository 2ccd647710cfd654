/*
 * Builds the video player's view model from a DownloadRepository and a video id fixed at
 * construction, so every instance this factory creates targets the same video.
 */
package com.example.tiktok.activities;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.dralabex.manager.DownloadRepository;

public final class VideoPlayerActivityFactory implements ViewModelProvider.Factory {
    private final DownloadRepository downloadManager;
    private final String videoId;

    /**
     * Both arguments are null-checked here, so a bad caller fails at construction rather than
     * inside the view model.
     */
    public VideoPlayerActivityFactory(DownloadRepository downloadRepository, String str) {
        Intrinsics.checkNotNullParameter(downloadRepository, "downloadManager");
        Intrinsics.checkNotNullParameter(str, "videoId");
        this.downloadManager = downloadRepository;
        this.videoId = str;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // isAssignableFrom also passes for supertypes such as ViewModel.class; unrelated classes
        // throw IllegalArgumentException.
        if (cls.isAssignableFrom(VideoPlayerActivityViewModel.class)) {
            return (T) new VideoPlayerActivityViewModel(this.downloadManager, this.videoId);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
