/*
 * Creates the main activity's view model, passing it a DownloadRepository that ViewModelProvider
 * cannot supply by itself.
 */
package com.example.tiktok.activities;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.dralabex.manager.DownloadRepository;

public final class MainViewModelFactory implements ViewModelProvider.Factory {
    private final DownloadRepository downloadManager;

    public MainViewModelFactory(DownloadRepository downloadRepository) {
        Intrinsics.checkNotNullParameter(downloadRepository, "downloadManager");
        this.downloadManager = downloadRepository;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // isAssignableFrom also accepts supertypes, so a request for ViewModel.class yields a
        // MainActivityViewModel as well; an unrelated class throws IllegalArgumentException.
        if (cls.isAssignableFrom(MainActivityViewModel.class)) {
            return (T) new MainActivityViewModel(this.downloadManager);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
