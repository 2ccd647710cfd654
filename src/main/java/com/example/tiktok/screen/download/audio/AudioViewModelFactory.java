/*
 * Builds AudioViewModel instances for a ViewModelProvider, giving each one the application and the
 * DownloadViewModel passed to the constructor, so every audio view model from one factory shares
 * that download view model. Both constructor arguments are checked for null at once, before
 * anything is created.
 */
package com.example.tiktok.screen.download.audio;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.example.tiktok.BaseApplication;
import com.example.tiktok.screen.download.DownloadViewModel;

public final class AudioViewModelFactory implements ViewModelProvider.Factory {
    private final BaseApplication application;
    private final DownloadViewModel downloadViewModel;
    public AudioViewModelFactory(BaseApplication application, DownloadViewModel downloadViewModel){
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(downloadViewModel, "downloadViewModel");
        this.application = application;
        this.downloadViewModel = downloadViewModel;
    }

    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // isAssignableFrom is true for AudioViewModel itself or any supertype of it, such as
        // ViewModel; any other requested class ends in IllegalArgumentException.
        if (modelClass.isAssignableFrom(AudioViewModel.class)) {
            return (T)(new AudioViewModel(application, downloadViewModel));
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

    /**
     * The interface default for the extras overload falls back to the one-argument create, so
     * extras play no part in building the view model.
     */
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        return ViewModelProvider.Factory.super.create(modelClass, extras);
    }

}
