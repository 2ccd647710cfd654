package app.dralabex.manager;

import analytics.AnalyticsTracker;

import android.os.Bundle;
import android.support.v4.media.e_2;
import android.widget.Toast;

import app.download.DownloadItem;
import app.notification.TargetItemMatcher;
import app.notification.TikNotificationHelper;
import app.notification.TikNotificationItem;

import collections.ListUtils;

import com.facebook.internal.v_2;
import com.videodownloaderfortiktok.snaptik.R;

import functions.Function1;

import java.util.ArrayList;

import jvm.FunctionReferenceImpl;
import jvm.Intrinsics;

import lang.Unit;

public final class ItemChangedHandler extends FunctionReferenceImpl implements Function1 {

  /**
   * Bound with arity 1 to a TikDownloadManagerImpl receiver, which invoke casts back to the
   * manager.
   */
  public ItemChangedHandler(Object object) {
    super(1, object, TikDownloadManagerImpl.class, "onDownloadItemChanged", "onDownloadItemChanged(Lcom/file/downloader/data/DownloadItem;)V", 0);
  }

  @Override
  public final Object invoke(Object object) {
    DownloadItem item = (DownloadItem) object;
    Intrinsics.f(item, "p0");
    TikDownloadManagerImpl manager = (TikDownloadManagerImpl) receiver;

    TikNotificationHelper notifications = manager.fileCleaner;
    // Only state 4 cancels the item's notification. Every other state refreshes the entry and
    // moves it to the top.
    if (item.state == 4) {
      notifications.cancel(item.id);
    } else {
      ArrayList notificationItems = notifications.items;
      TikNotificationItem notificationItem = v_2.i(item);
      // Move the item's entry to the top of the list
      synchronized (notificationItems) {
        ListUtils.removeAll(notificationItems, new TargetItemMatcher(notificationItem));
        notificationItems.add(0, notificationItem);
      }
    }

    // Published for every state, before any error reporting, so subscribers see failures too.
    manager.removeEvents.publish(item);
    if (item.state == 4) {
      String path = item.path;
      String downloadUrl = item.downloadUrl;
      // Created only to supply the message for the analytics bundle; it is never thrown.
      Throwable error = new IllegalStateException("Download Error");

      Intrinsics.f(path, "path");
      Intrinsics.f(downloadUrl, "downloadUrl");

      // The file-name suffix selects which of the two error events is logged. Every other path
      // counts as the watermark variant.
      if (path.endsWith("_no_watermark.mp4")) {
        AnalyticsTracker analytics = AnalyticsTracker.instance;
        // The tracker may be null. Logging is then skipped, but the toast below still shows.
        if (analytics != null) {
          Bundle sendCrash = e_2.c("download_url", downloadUrl);
          sendCrash.putString("download_error", error.getMessage());
          analytics.logger.logEvent("tikdow_download_no_watermark_error", sendCrash);
        }
      } else {
        AnalyticsTracker analytics = AnalyticsTracker.instance;
        if (analytics != null) {
          Bundle sendCrash = e_2.c("download_url", downloadUrl);
          sendCrash.putString("download_error", error.getMessage());
          analytics.logger.logEvent("tikdow_download_watermark_error", sendCrash);
        }
      }
      Toast.makeText(manager.application, R.string.can_not_connect, Toast.LENGTH_LONG).show();
    }
    return Unit.INSTANCE;
  }
}
