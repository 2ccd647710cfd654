/*
 * Function reference bound to a TikDownloadManagerImpl and invoked with each changed download
 * item. It updates the manager's notification queue and offers the item to the manager's
 * removeEvents. On status 4 it also logs an error event to analytics and shows a long toast.
 */
package app.dralabex.manager;

import analytics.Analytics;

import android.os.Bundle;
import android.widget.Toast;

import download.DownloadItem;
import app.notification.TargetItemMatcher;
import app.notification.TikNotificationHelper;
import app.notification.TikNotificationItem;

import kotlin.collections.CollectionsKt;

import com.videodownloaderfortiktok.snaptik.R;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class ItemChangedHandler extends FunctionReferenceImpl implements Function1 {

  public ItemChangedHandler(Object object) {
    super(1, object, TikDownloadManagerImpl.class, "onDownloadItemChanged", "onDownloadItemChanged(Lcom/file/downloader/data/DownloadItem;)V", 0);
  }

  @Override
  public final Object invoke(Object object) {
    DownloadItem item = (DownloadItem) object;
    Intrinsics.checkNotNullParameter(item, "p0");
    // receiver is the object given to the constructor, so binding anything other than a
    // TikDownloadManagerImpl fails this cast.
    TikDownloadManagerImpl manager = (TikDownloadManagerImpl) receiver;

    TikNotificationHelper notifications = manager.fileCleaner;
    // Status 4 cancels the item's notification; any other status refreshes its queue entry.
    if (item.status == 4) {
      notifications.cancelNotification(item.id);
    } else {
      ArrayList<TikNotificationItem> notificationItems = notifications.getQueue();
      TikNotificationItem notificationItem = item.toNotificationItem();
      // Move the item's entry to the top of the list
      synchronized (notificationItems) {
        CollectionsKt.removeAll(notificationItems, new TargetItemMatcher(notificationItem));
        notificationItems.add(0, notificationItem);
      }
    }

    manager.removeEvents.offer(item);
    if (item.status == 4) {
      String path = item.outputPath;
      String downloadUrl = item.url;
      // The logged error message is the fixed text Download Error.
      Throwable error = new IllegalStateException("Download Error");

      Intrinsics.checkNotNullParameter(path, "path");
      Intrinsics.checkNotNullParameter(downloadUrl, "downloadUrl");

      // The output path suffix picks which event name is logged. Both events carry the URL and the
      // message, and nothing is logged when Analytics.instance is null.
      if (path.endsWith("_no_watermark.mp4")) {
        Analytics analytics = Analytics.instance;
        if (analytics != null) {
          Bundle sendCrash = new Bundle();
          sendCrash.putString("download_url", downloadUrl);
          sendCrash.putString("download_error", error.getMessage());
          analytics.logger.logEvent("tikdow_download_no_watermark_error", sendCrash);
        }
      } else {
        Analytics analytics = Analytics.instance;
        if (analytics != null) {
          Bundle sendCrash = new Bundle();
          sendCrash.putString("download_url", downloadUrl);
          sendCrash.putString("download_error", error.getMessage());
          analytics.logger.logEvent("tikdow_download_watermark_error", sendCrash);
        }
      }
      // The toast is shown whether or not analytics was available.
      Toast.makeText(manager.application, R.string.can_not_connect, Toast.LENGTH_LONG).show();
    }
    return Unit.INSTANCE;
  }
}
