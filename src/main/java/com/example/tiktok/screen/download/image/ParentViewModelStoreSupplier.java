/*
 * Returns the ViewModelStore of the owner in ownerLazy. For ImageFragment that owner is the parent
 * fragment, so the DownloadViewModel it yields is scoped to the parent and not to ImageFragment.
 */
package com.example.tiktok.screen.download.image;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelStore;

public final class ParentViewModelStoreSupplier extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public final Object invoke() {
        // Resolving the Lazy throws if ImageFragment has no parent fragment.
        ViewModelStore store = ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
        return store;
    }

    public ParentViewModelStoreSupplier(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }
}
