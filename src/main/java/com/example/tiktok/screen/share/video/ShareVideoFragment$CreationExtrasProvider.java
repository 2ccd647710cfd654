/*
 * Supplies the creation extras for building a view model, taken from a lazily resolved store
 * owner. If the owner offers no default factory, or its extras are null, CreationExtras.Empty is
 * returned, so the result is never null.
 */
package com.example.tiktok.screen.share.video;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShareVideoFragment$CreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy owner;

    public ShareVideoFragment$CreationExtrasProvider(Lazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final CreationExtras invoke() {
        // The Lazy is resolved here rather than in the constructor, so the owner is reached only
        // when extras are first needed.
        final ViewModelStoreOwner viewModelOwner = (ViewModelStoreOwner) owner.getValue();

        HasDefaultViewModelProviderFactory provider = null;
        if (viewModelOwner instanceof HasDefaultViewModelProviderFactory) {
            provider = (HasDefaultViewModelProviderFactory) viewModelOwner;
        }

        CreationExtras extras = null;
        if (provider != null) {
            extras = provider.getDefaultViewModelCreationExtras();
        }

        if (extras == null) {
            extras = CreationExtras.Empty.INSTANCE;
        }

        return extras;
    }
}
