/*
 * Produces, on each invoke, a new MainViewModelFactory backed by the application's downloader.
 * VideoFragment uses the shared INSTANCE as the factory for MainActivityViewModel.
 */
package com.example.tiktok.screen.download.video;

import com.example.tiktok.BaseApplication;
import com.example.tiktok.activities.MainViewModelFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainViewModelFactoryProvider extends Lambda implements Function0 {
   public static final MainViewModelFactoryProvider INSTANCE = new MainViewModelFactoryProvider();

   public MainViewModelFactoryProvider() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // The cast assumes the application object is a BaseApplication; any other type fails here
      // with ClassCastException.
      BaseApplication application = (BaseApplication)BaseApplication.Companion.getApplication();
      return new MainViewModelFactory(application.getDownloader());
   }
}
