/*
 * Owns one ExoPlayer for the download at a fixed index in the activity view model's download list,
 * publishing it with that item's caption and user name as LiveData. The constructor reads the list
 * through setupData and builds the player at once. When this object observes a lifecycle, a pause
 * saves the position and play flag, then releases the player; a resume builds a new one from those
 * values. onCleared releases whatever player remains, so a player is never kept past this view
 * model.
 */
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

import java.util.List;

import app.dralabex.manager.DownloadRepository;

import model.DownloadInfo;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;

public final class VideoPlayerFragmentViewModel extends ViewModel implements LifecycleObserver {
   private final DownloadRepository downloadManager;
   private final int currentIndex;
   private final Application app;
   /**
    * Null whenever no player exists: before setup, after a pause, and after clearing; observers
    * must treat null as no player.
    */
   private final MutableLiveData<ExoPlayer> _player;
   private final MutableLiveData<String> _caption;
   private final MutableLiveData<String> _userName;
   private final LiveData<List<DownloadInfo>> downloadItems;
   private DownloadInfo downloadInfo;
   /**
    * Starts at 0, so the first player plays from the beginning; later it holds the position saved
    * at the last pause.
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
         // True by default, so the first player starts playing as soon as it is ready.
         this.playWhenReady = true;
         this.setupData();
   }

   private final void releaseExoPlayer() {
      ExoPlayer player = this._player.getValue();
      if (player != null) {
         // The LiveData is cleared before the player is stopped and released, so observers drop
         // their reference first.
         this._player.setValue(null);
         player.stop();
         player.release();
      }
   }

   private final void savePlayerConfig() {
      ExoPlayer player = this._player.getValue();
      if (player != null) {
         // Must run before releaseExoPlayer; once the player is released the LiveData is null and
         // nothing would be saved, leaving the old values.
         this.contentPosition = player.getContentPosition();
         this.playWhenReady = player.getPlayWhenReady();
      }
   }

   private final void setupPlayer() {
      DownloadInfo downloadInfo = this.downloadInfo;
      // With no download selected there is nothing to play, so no player is created.
      if (downloadInfo == null) {
         return;
      }
      // A new player is built only when none exists; an existing one just has its play flag
      // reapplied, so a changed downloadInfo takes effect only after the current player has been
      // released.
      if (this._player.getValue() == null) {
         DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this.app);
         ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);

         // The stored path is parsed as a URI and read through DefaultDataSource, so both local
         // paths and content or file URIs resolve.
         Uri uri = Uri.parse(downloadInfo.path);
         MediaItem.Builder builder = new MediaItem.Builder();
         builder.setUri(uri);
         ProgressiveMediaSource mediaSource = mediaSourceFactory.createMediaSource(builder.build());
         ExoPlayer player = new ExoPlayer.Builder(this.app).build();
         player.setMediaSource(mediaSource);
         player.prepare();
         player.setPlayWhenReady(this.playWhenReady);
         // Restores the saved position. For example, pausing at 12000 ms while playing and then
         // resuming builds a new player that seeks to 12000 ms and starts playing.
         player.seekTo(this.contentPosition);
         this._player.setValue(player);
      } else {
         ExoPlayer player = this._player.getValue();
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
      // Only replaces the item; caption, user name and player are left as they are.
      this.downloadInfo = downloadInfo;
   }

   public final LiveData<String> getCaption() {
      return this._caption;
   }

   public final LiveData<ExoPlayer> getPlayer() {
      return this._player;
   }

   public final void setupData() {
      // Releasing first makes setupPlayer build a new player for the item, since it reuses any
      // existing one.
      this.releaseExoPlayer();
      List<DownloadInfo> items = this.downloadItems.getValue();
      DownloadInfo info;
      if (items != null) {
         // currentIndex must be within the list's bounds, otherwise get throws
         // IndexOutOfBoundsException.
         info = items.get(this.currentIndex);
      } else {
         info = null;
      }

      // If the list has not loaded yet, nothing is published and the player stays released until
      // setupData runs again.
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
         // Does nothing when no download is selected.
         downloadManager.delete(activity, downloadInfo);
      }

   }

   @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
   public final void onPaused() {
      // Saving comes first because release clears the player that holds the position and play
      // flag.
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
      this.releaseExoPlayer();
   }
}
