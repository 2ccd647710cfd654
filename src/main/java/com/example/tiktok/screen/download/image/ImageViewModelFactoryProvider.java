/*
 * Supplies a new ImageViewModelFactory each time it is invoked. It gets the application through
 * BaseApplication's companion, takes its image repository and wraps it in the factory.
 * ImageFragment uses the single INSTANCE as its factory producer.
 */
package com.example.tiktok.screen.download.image;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.example.tiktok.BaseApplication;

import app.repository.ImageRepository;

public final class ImageViewModelFactoryProvider extends Lambda implements Function0 {
    public static final ImageViewModelFactoryProvider INSTANCE = new ImageViewModelFactoryProvider();


    public final Object invoke() {
        // The cast throws if the application object is not a BaseApplication.
        BaseApplication application = (BaseApplication) BaseApplication.Companion.getApplication();
        ImageRepository imageRepository = application.getImageRepository();
        return new ImageViewModelFactory(imageRepository);
    }

    public ImageViewModelFactoryProvider() {
        super(0);
    }

}
