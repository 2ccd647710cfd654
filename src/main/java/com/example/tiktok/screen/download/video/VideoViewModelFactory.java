/*
 * Builds VideoViewModel with the application and the DownloadViewModel it was given. Both
 * constructor arguments are checked non-null. The two-argument create ignores its CreationExtras
 * and delegates to the one-argument create, so both paths behave the same.
 */
package com.example.tiktok.screen.download.video;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.example.tiktok.BaseApplication;
import com.example.tiktok.screen.download.DownloadViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class VideoViewModelFactory implements ViewModelProvider.Factory {
   private final BaseApplication application;
   private final DownloadViewModel downloadViewModel;

   public VideoViewModelFactory(BaseApplication application, DownloadViewModel downloadViewModel) {
      Intrinsics.checkNotNullParameter(application, "application");
      Intrinsics.checkNotNullParameter(downloadViewModel, "downloadViewModel");
      this.application = application;
      this.downloadViewModel = downloadViewModel;
   }

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      Intrinsics.checkNotNullParameter(modelClass, "modelClass");
      // isAssignableFrom accepts VideoViewModel or any supertype of it. For example,
      // create(ViewModel.class) also returns a new VideoViewModel, while any unrelated class
      // throws IllegalArgumentException.
      if (modelClass.isAssignableFrom(VideoViewModel.class)) {
         return (T)(new VideoViewModel(this.application, this.downloadViewModel));
      } else {
         throw new IllegalArgumentException("Unknown ViewModel class");
      }
   }

   @Override
   public final ViewModel create(Class modelClass, CreationExtras extras) {
      return create(modelClass);
   }
}
