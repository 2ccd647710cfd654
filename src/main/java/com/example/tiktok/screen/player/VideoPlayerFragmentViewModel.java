package com.example.tiktok.screen.player;

import android.app.Application;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import com.example.tiktok.activities.VideoPlayerActivityViewModel;

import g8.r_2;

import java.util.List;

import app.dralabex.manager.DownloadRepository;

import model.DownloadInfo;

import q7.w_2;

import app.core.a1_2;
import app.core.c2_2;

/**
 * Owns one player for the item at currentIndex in the activity's download list. As a lifecycle
 * observer it drops the player on pause and rebuilds it on resume.
 */
public final class VideoPlayerFragmentViewModel extends ViewModel implements LifecycleObserver {
   private final DownloadRepository downloadManager;
   private final int currentIndex;
   private final Application app;
   private final MutableLiveData<c2_2> _player;
   private final MutableLiveData<String> _caption;
   private final MutableLiveData<String> _userName;
   private final LiveData<List<DownloadInfo>> downloadItems;
   private DownloadInfo downloadInfo;
   /**
    * Position and playWhenReady outlive the player, so a rebuilt player resumes where it stopped.
    * The position starts at 0 and playWhenReady starts true.
    */
   private long contentPosition;
   private boolean playWhenReady;

   public VideoPlayerFragmentViewModel(VideoPlayerActivityViewModel activityViewModel,
                               DownloadRepository downloadManager, int currentIndex, Application app) {
         super();
         this.downloadManager = downloadManager;
         this.currentIndex = currentIndex;
         this.app = app;
         this._player = new MutableLiveData<>();
         this._caption = new MutableLiveData<>();
         this._userName = new MutableLiveData<>();
         this.downloadItems = activityViewModel.getDownloadItems();
         this.playWhenReady = true;
         // Runs in the constructor, so an item loads now only if the activity's list already holds
         // a value.
         this.setupData();
   }

   /**
    * Clears the LiveData first, so observers see null before the old player is torn down.
    */
   private final void releaseExoPlayer() {
      c2_2 player = this._player.getValue();
      if (player != null) {
         this._player.setValue(null);
         player.E();
         player.B();
      }
   }

   /**
    * Must run before releaseExoPlayer, which clears the value read here.
    */
   private final void savePlayerConfig() {
      c2_2 player = this._player.getValue();
      if (player != null) {
         this.contentPosition = player.getContentPosition();
         this.playWhenReady = player.getPlayWhenReady();
      }
   }

   private final void setupPlayer() {
      DownloadInfo downloadInfo = this.downloadInfo;
      // With no item loaded, no player is built.
      if (downloadInfo == null) {
         return;
      }
      // Builds a player only when none exists. Otherwise it just reapplies the saved
      // playWhenReady.
      if (this._player.getValue() == null) {
         r_2 dataSourceFactory = new r_2(this.app);
         w_2.b_2 mediaSourceFactory = new w_2.b_2(dataSourceFactory);

         Uri uri = Uri.parse(downloadInfo.videoUrl);
         a1_2.b_2 builder = new a1_2.b_2();
         builder.b = uri;
         w_2 mediaSource = mediaSourceFactory.a(builder.a());
         r6.w_2 playerBuilder = new r6.w_2(this.app);
         // A player builder may only be built once
         h8.a_2.d(!playerBuilder.r);
         playerBuilder.r = true;
         c2_2 player = new c2_2(playerBuilder);
         player.C(mediaSource);
         player.prepare();
         player.setPlayWhenReady(this.playWhenReady);
         // Restores the saved position, which is 0 on the first build.
         player.x(this.contentPosition);
         this._player.setValue(player);
      } else {
         c2_2 player = this._player.getValue();
         if (player != null) {
            player.setPlayWhenReady(this.playWhenReady);
         }
      }

   }

   public final LiveData<String> getUserName() {
      return this._userName;
   }

   public final DownloadInfo getDownloadInfo() {
      return this.downloadInfo;
   }

   public final void setDownloadInfo(DownloadInfo downloadInfo) {
      this.downloadInfo = downloadInfo;
   }

   public final LiveData<String> getCaption() {
      return this._caption;
   }

   public final LiveData<c2_2> getPlayer() {
      return this._player;
   }

   public final void setupData() {
      // Any existing player is released first, so each call rebuilds for the current index.
      this.releaseExoPlayer();
      List<DownloadInfo> items = this.downloadItems.getValue();
      DownloadInfo info;
      if (items != null) {
         // get throws when currentIndex is outside the list. A null list leaves caption, user name
         // and player unset.
         info = items.get(this.currentIndex);
      } else {
         info = null;
      }

      if (info != null) {
         this.downloadInfo = info;
         this._caption.setValue(info.caption);
         this._userName.setValue(info.userName);
         this.setupPlayer();
      }

   }

   public final void delete(ComponentActivity activity) {
      DownloadInfo downloadInfo = this.downloadInfo;
      if (downloadInfo != null) {
         downloadManager.startDownload(activity, downloadInfo);
      }

   }

   /**
    * The config must be saved before release, because release clears the player it reads from.
    */
   @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
   public final void onPaused() {
      this.savePlayerConfig();
      this.releaseExoPlayer();
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
   public final void onResume() {
      this.setupPlayer();
   }

   @Override
   public void onCleared() {
      super.onCleared();
      // Releases the player so it does not outlive the view model.
      this.releaseExoPlayer();
   }
}
