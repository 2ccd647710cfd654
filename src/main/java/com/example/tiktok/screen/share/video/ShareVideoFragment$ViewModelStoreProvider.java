/*
 * Gives the view-model store of a lazily resolved owner, looking it up afresh on every invoke.
 */
package com.example.tiktok.screen.share.video;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShareVideoFragment$ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy owner;

    public ShareVideoFragment$ViewModelStoreProvider(Lazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
        // A null store from the owner throws here, naming the expression, so callers never receive
        // null.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }
}
