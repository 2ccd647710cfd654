/*
 * Creates an ImagePreviewViewModel bound to the one image path and repository fixed at
 * construction; requests for unrelated classes throw IllegalArgumentException.
 */
package com.example.tiktok.screen.preview;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.repository.ImageRepository;

public final class ImagePreviewModelFactory implements ViewModelProvider.Factory {
    private final String currentPath;
    private final ImageRepository imageRepository;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Passes for ImagePreviewViewModel or a supertype of it, so the cast to T matches what the
        // caller asked for.
        if (modelClass.isAssignableFrom(ImagePreviewViewModel.class)) {
            return (T) new ImagePreviewViewModel(currentPath, imageRepository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    /**
     * Every ViewModel this factory creates shares the same currentPath.
     */
    public ImagePreviewModelFactory(String currentPath, ImageRepository imageRepository) {
        Intrinsics.checkNotNullParameter(currentPath, "currentPath");
        Intrinsics.checkNotNullParameter(imageRepository, "imageRepository");
        this.currentPath = currentPath;
        this.imageRepository = imageRepository;
    }
}
