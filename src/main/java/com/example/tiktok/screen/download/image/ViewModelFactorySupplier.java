/*
 * Chooses the ViewModelProvider.Factory for a view model scoped to the owner in ownerLazy. It uses
 * that owner's default factory when the owner implements HasDefaultViewModelProviderFactory and
 * returns one. Otherwise it uses the default factory of the fragment in the fragment field. The
 * result is checked for null before it is returned.
 */
package com.example.tiktok.screen.download.image;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelFactorySupplier extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Lazy ownerLazy;

    public final Object invoke() {
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) ownerLazy.getValue());
        HasDefaultViewModelProviderFactory hasDefaultFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)owner : null;
        ViewModelProvider.Factory factory;
        // The assignment inside the condition runs only for owners with default factory support. A
        // plain ViewModelStoreOwner, or an owner that returns null, falls through to the
        // fragment's factory.
        if (hasDefaultFactory == null || (factory = hasDefaultFactory.getDefaultViewModelProviderFactory()) == null) {
            factory = fragment.getDefaultViewModelProviderFactory();
        }
        Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return factory;
    }

    public ViewModelFactorySupplier(Fragment fragment, Lazy ownerLazy) {
        super( 0);
        this.fragment = fragment;
        this.ownerLazy = ownerLazy;
    }
}
