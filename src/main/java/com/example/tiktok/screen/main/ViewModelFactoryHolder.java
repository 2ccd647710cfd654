/*
 * Builds a fresh MainViewModelFactory from the application's downloader each time it is invoked;
 * the single INSTANCE is the factory producer MainFragment hands to createViewModelLazy.
 */
package com.example.tiktok.screen.main;

import android.app.Application;

import com.example.tiktok.BaseApplication;
import com.example.tiktok.activities.MainViewModelFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryHolder extends Lambda implements Function0 {
   public static final ViewModelFactoryHolder INSTANCE = new ViewModelFactoryHolder();

   public ViewModelFactoryHolder() {
      super(0);
   }

   @Override
   public final Object invoke() {
      Application application = BaseApplication.Companion.getApplication();
      // The cast requires the application object to be a BaseApplication; any other type throws
      // ClassCastException.
      BaseApplication app = (BaseApplication)application;
      MainViewModelFactory factory = new MainViewModelFactory(app.getDownloader());
      return factory;
   }
}
