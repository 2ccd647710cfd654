/*
 * Stateless Function0 that builds a new SearchViewModelFactory from the application object each
 * time it is invoked; SearchFragment uses the shared INSTANCE as its factory producer.
 */
package com.example.tiktok.screen.search;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.example.tiktok.BaseApplication;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public static final ViewModelFactoryProvider INSTANCE = new ViewModelFactoryProvider();

    @Override
    public final SearchViewModelFactory invoke() {
        return new SearchViewModelFactory((BaseApplication) BaseApplication.Companion.getApplication());
    }

    public ViewModelFactoryProvider() {
        super(0);
    }
}
