/*
 * Wraps ImageFragment.onImageClicked as a one-argument Kotlin function, used as the click callback
 * of ImageAdapter. Invoking it casts the argument to String, rejects null, forwards the URL to the
 * receiver fragment and returns Unit.
 */
package com.example.tiktok.screen.download.image;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ImageClickedReference extends FunctionReferenceImpl implements Function1 {
    public final Object invoke(Object p1) {
        String imageUrl = (String)p1;
        Intrinsics.checkNotNullParameter(imageUrl, "p0");
        ((ImageFragment)this.receiver).onImageClicked(imageUrl);
        return Unit.INSTANCE;
    }

    public ImageClickedReference(Object receiver) {
        super(1, receiver, ImageFragment.class, "onImageClicked", "onImageClicked(Ljava/lang/String;)V", 0);
    }
}
