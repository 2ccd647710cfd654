/*
 * Builds the search screen's view model from the application object it holds. Both create
 * overloads reach the same check, so a request for SearchViewModel or one of its supertypes gets a
 * new SearchViewModel and any other class is refused.
 */
package com.example.tiktok.screen.search;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.example.tiktok.BaseApplication;

public final class SearchViewModelFactory implements ViewModelProvider.Factory {

    private final BaseApplication application;

    public SearchViewModelFactory(BaseApplication application) {
        Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;
    }

    public BaseApplication getApplication() {
        return application;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // isAssignableFrom also lets a request for ViewModel itself pass, and any class
        // SearchViewModel cannot be assigned to falls through to the exception.
        if (modelClass.isAssignableFrom(SearchViewModel.class)) {
            return (T) new SearchViewModel(this.getApplication());
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    /**
     * The extras are ignored, and the call goes to the one-argument create.
     */
    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        return create(modelClass);
    }
}
