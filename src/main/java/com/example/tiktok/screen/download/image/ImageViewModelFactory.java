/*
 * Creates ImageViewModel instances backed by the ImageRepository passed to the constructor.
 * ImageViewModelFactoryProvider builds one from the application's repository for ImageFragment. A
 * requested class that ImageViewModel cannot be assigned to throws IllegalArgumentException. The
 * extras overload falls back to the one-argument create through the interface default.
 */
package com.example.tiktok.screen.download.image;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.repository.ImageRepository;

public final class ImageViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Every ImageViewModel that this factory creates receives this same repository.
     */
    private final ImageRepository imageRepository;


    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        if (modelClass.isAssignableFrom(ImageViewModel.class)) {
            return (T)(new ImageViewModel(this.imageRepository));
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        return ViewModelProvider.Factory.super.create(modelClass, extras);
    }

    public ImageViewModelFactory(ImageRepository imageRepository) {
        Intrinsics.checkNotNullParameter(imageRepository, "imageRepository");
        this.imageRepository = imageRepository;
    }

}
