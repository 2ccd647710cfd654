/*
 * Lets a ViewModelProvider build a VideoPlayerFragmentViewModel, which has no no-argument
 * constructor, by holding the four constructor arguments and passing them through on create.
 * ViewModelProvider caches the result, so create runs only when no instance exists yet.
 */
package com.example.tiktok.screen.player;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.example.tiktok.activities.VideoPlayerActivityViewModel;

import app.dralabex.manager.DownloadRepository;

public final class VideoPlayerFragmentFactory implements ViewModelProvider.Factory {
   private final VideoPlayerActivityViewModel activityViewModel;
   private final DownloadRepository downloadManager;
   private final int currentIndex;
   private final Application app;
   public VideoPlayerFragmentFactory(VideoPlayerActivityViewModel activityViewModel, DownloadRepository downloadManager,
                                     int currentIndex, Application app) {
      this.activityViewModel = activityViewModel;
      this.downloadManager = downloadManager;
      this.currentIndex = currentIndex;
      this.app = app;
   }

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      // Accepts any class the player view model can be assigned to, such as that class itself or
      // ViewModel; for example, asking for MainFragmentViewModel throws IllegalArgumentException.
      if (modelClass.isAssignableFrom(VideoPlayerFragmentViewModel.class)) {
         return (T) new VideoPlayerFragmentViewModel(this.activityViewModel, this.downloadManager, this.currentIndex, this.app);
      } else {
         throw new IllegalArgumentException("Unknown ViewModel class");
      }
   }
}
