package app.dralabex.manager;

import analytics.AnalyticsTracker;

import app.download.DownloadItem;
import app.notification.TargetItemMatcher;
import app.notification.TikNotificationItem;

import binding.ClickBinder;

import collections.ListUtils;

import com.facebook.internal.v_2;

import functions.Function1;

import java.util.ArrayList;

import jvm.FunctionReferenceImpl;
import jvm.Intrinsics;

import lang.Unit;

public final class ItemCompletedHandler extends FunctionReferenceImpl implements Function1 {


  public ItemCompletedHandler(Object object) {
    super(1, object, TikDownloadManagerImpl.class, "onDownloadItemCompleted", "onDownloadItemCompleted(Lcom/file/downloader/data/DownloadItem;)V", 0);
  }

  @Override
  public final Object invoke(Object object) {
    DownloadItem item = (DownloadItem) object;
    Intrinsics.f(item, "p0");
    TikDownloadManagerImpl manager = (TikDownloadManagerImpl) receiver;

    ArrayList notificationItems = manager.fileCleaner.items;
    TikNotificationItem notificationItem = v_2.i(item);
    // Move the item's entry to the top of the list
    synchronized (notificationItems) {
      ListUtils.removeAll(notificationItems, new TargetItemMatcher(notificationItem));
      notificationItems.add(0, notificationItem);
    }

    // Published on completion as well, in the same order as the change handler: notification
    // first, then the event.
    manager.removeEvents.publish(item);

    String path = item.path;

    Intrinsics.f(path, "path");

    // The suffix chooses between the two success events; a null tracker skips logging.
    if (path.endsWith("_no_watermark.mp4")) {
      AnalyticsTracker analytics = AnalyticsTracker.instance;
      if (analytics != null) {
        analytics.logger.logEvent("tikdow_download_no_watermark_success", null);
      }
    } else {
      AnalyticsTracker analytics = AnalyticsTracker.instance;
      if (analytics != null) {
        analytics.logger.logEvent("tikdow_download_watermark_success", null);
      }
    }

    // The follow-up task runs asynchronously in the manager's scope, so invoke returns before it
    // finishes.
    ClickBinder.launch(manager.scope, null, 0, new ItemCompletedTask(manager, item, null), 3);
    return Unit.INSTANCE;
  }
}
