/*
 * ViewModel factory that builds a ShareAudioViewModel from a download repository, an audio id and
 * an auto-play flag, all fixed at construction.
 */
package com.example.tiktok.screen.share.audio;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.dralabex.manager.DownloadRepository;

public final class ShareAudioFactory implements ViewModelProvider.Factory {
    private final DownloadRepository downloadManager;
    private final String audioId;
    private final boolean isAutoPlay;

    public ShareAudioFactory(DownloadRepository downloadManager, String audioId, boolean isAutoPlay) {
        // A null repository or id is rejected here, so create() never passes nulls on to the
        // ViewModel.
        Intrinsics.checkNotNullParameter(downloadManager, "downloadManager");
        Intrinsics.checkNotNullParameter(audioId, "audioId");
        this.downloadManager = downloadManager;
        this.audioId = audioId;
        this.isAutoPlay = isAutoPlay;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // isAssignableFrom lets a request for ShareAudioViewModel, or for any supertype of it,
        // receive the new instance. Unrelated classes throw IllegalArgumentException.
        if (modelClass.isAssignableFrom(ShareAudioViewModel.class)) {
            return (T) new ShareAudioViewModel(downloadManager, audioId, isAutoPlay);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
