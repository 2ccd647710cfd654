/*
 * Function reference bound to a TikDownloadManagerImpl and invoked with each completed download
 * item. It moves the item's notification entry to the front of the queue and offers the item to
 * removeEvents. It then logs a success event whose name depends on the output path and launches an
 * ItemCompletedTask on the manager's scope.
 */
package app.dralabex.manager;

import analytics.Analytics;

import download.DownloadItem;
import app.notification.TargetItemMatcher;
import app.notification.TikNotificationItem;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.collections.CollectionsKt;


import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class ItemCompletedHandler extends FunctionReferenceImpl implements Function1 {


  public ItemCompletedHandler(Object object) {
    super(1, object, TikDownloadManagerImpl.class, "onDownloadItemCompleted", "onDownloadItemCompleted(Lcom/file/downloader/data/DownloadItem;)V", 0);
  }

  @Override
  public final Object invoke(Object object) {
    DownloadItem item = (DownloadItem) object;
    Intrinsics.checkNotNullParameter(item, "p0");
    TikDownloadManagerImpl manager = (TikDownloadManagerImpl) receiver;

    ArrayList<TikNotificationItem> notificationItems = manager.fileCleaner.getQueue();
    TikNotificationItem notificationItem = item.toNotificationItem();
    // Move the item's entry to the top of the list
    synchronized (notificationItems) {
      CollectionsKt.removeAll(notificationItems, new TargetItemMatcher(notificationItem));
      notificationItems.add(0, notificationItem);
    }

    manager.removeEvents.offer(item);

    String path = item.outputPath;

    Intrinsics.checkNotNullParameter(path, "path");

    // A path ending in _no_watermark.mp4 selects the no-watermark success event. The events carry
    // no parameters and are skipped when Analytics.instance is null.
    if (path.endsWith("_no_watermark.mp4")) {
      Analytics analytics = Analytics.instance;
      if (analytics != null) {
        analytics.logger.logEvent("tikdow_download_no_watermark_success", null);
      }
    } else {
      Analytics analytics = Analytics.instance;
      if (analytics != null) {
        analytics.logger.logEvent("tikdow_download_watermark_success", null);
      }
    }

    // Launched last and not awaited, so invoke returns without waiting for the task.
    BuildersKt.launch(manager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ItemCompletedTask(manager, item));
    return Unit.INSTANCE;
  }
}
