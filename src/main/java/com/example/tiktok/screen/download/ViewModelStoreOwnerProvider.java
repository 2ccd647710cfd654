/*
 * A Function0 adapter that invokes another producer and casts its result to ViewModelStoreOwner.
 * DownloadFragment wraps it in a lazy, so the owner is resolved once.
 */
package com.example.tiktok.screen.download;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
    public final Function0 producer;

    public ViewModelStoreOwnerProvider(Function0 producer) {
        super(0);
        this.producer = producer;
    }

    @Override
    public final Object invoke() {
        // A producer that returns anything other than a ViewModelStoreOwner fails here with
        // ClassCastException.
        return (ViewModelStoreOwner) this.producer.invoke();
    }
}
