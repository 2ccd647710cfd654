/*
 * Supplies CreationExtras for DownloadViewModel from the parent-scoped owner. It resolves the
 * owner through ownerLazy and returns that owner's default creation extras when it implements
 * HasDefaultViewModelProviderFactory. Resolving the Lazy is what calls requireParentFragment.
 */
package com.example.tiktok.screen.download.image;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ParentCreationExtrasSupplier extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public final Object invoke() {
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) ownerLazy.getValue());
        HasDefaultViewModelProviderFactory factory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        if (factory != null) {
            CreationExtras extras = factory.getDefaultViewModelCreationExtras();
            if (extras != null) {
                return extras;
            }
        }

        // Reached when the parent owner offers no default extras or they are null.
        return CreationExtras.Empty.INSTANCE;
    }

    public ParentCreationExtrasSupplier(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }
}
