/*
 * Adapts a zero-argument function into one whose result is cast to ViewModelStoreOwner. A result
 * that is not an owner raises ClassCastException only when this is invoked.
 */
package com.example.tiktok.screen.share.audio;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;

public final class OwnerSupplier extends Lambda implements Function0 {
    public final Function0 provider;

    public OwnerSupplier(Function0 provider) {
        super(0);
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.provider.invoke();
    }
}
