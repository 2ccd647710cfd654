/*
 * Turns a producer function into a ViewModelStoreOwner supplier by invoking it and casting the
 * result. ImageFragment wraps it in a Lazy, so the owner is produced once, on first use.
 */
package com.example.tiktok.screen.download.image;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;

public final class OwnerSupplier extends Lambda implements Function0 {
    public final Function0 producer;

    public final Object invoke() {
        return (ViewModelStoreOwner)this.producer.invoke();
    }

    public OwnerSupplier(Function0 producer) {
        super( 0);
        this.producer = producer;
    }
}
