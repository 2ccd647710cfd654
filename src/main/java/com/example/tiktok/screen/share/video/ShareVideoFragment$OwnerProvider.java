/*
 * Wraps another no-argument function and casts its result to ViewModelStoreOwner, so a result of
 * the wrong type fails with ClassCastException only at invoke.
 */
package com.example.tiktok.screen.share.video;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShareVideoFragment$OwnerProvider extends Lambda implements Function0 {
    public final Function0 provider;

    public ShareVideoFragment$OwnerProvider(Function0 function0) {
        super(0);
        this.provider = function0;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) provider.invoke();
    }
}
