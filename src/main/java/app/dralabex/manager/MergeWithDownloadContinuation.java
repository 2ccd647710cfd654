/*
 * Three-argument coroutine step that merges a list of DownloadInfo with one update value and
 * returns a new list. A DownloadItem update replaces the entry with the same id by a copy carrying
 * its state and byte counts. A RemoveTask update replaces it by a copy carrying the processed size
 * and a progress percentage. Any other value, or an id that matches nothing, leaves every entry
 * unchanged.
 */
package app.dralabex.manager;

import app.download.DownloadItem;
import app.video.AppUtils;
import app.video.watermark.RemoveTask;

import async.Continuation;

import coroutines.ImageViewerHelper;

import functions.Function3;

import java.util.ArrayList;

import jvm.Intrinsics;

import lang.Unit;

import model.DownloadInfo;

import navigation.AppNavigator;

import suspend.DebugMetadata;
import suspend.SuspendLambda;

@DebugMetadata(c = "com.example.tiktok.downloader.TikDownloadManagerImpl$mergeWithDownload$2", f = "TikDownloadManagerImpl.kt", l = {}, m = "invokeSuspend")
public final class MergeWithDownloadContinuation extends SuspendLambda implements Function3 {
  public ArrayList items;
  public Object item;

  public MergeWithDownloadContinuation(Continuation<? super MergeWithDownloadContinuation> continuation) {
    super(3, (Continuation) continuation);
  }

  @Override
  public final Object invoke(Object items, Object obj, Object continuation) {
    // Each call builds a new instance, stores both arguments on it and runs the body at once with
    // Unit, so no state carries over between calls.
    MergeWithDownloadContinuation task = new MergeWithDownloadContinuation((Continuation) continuation);
    task.items = (ArrayList) items;
    task.item = obj;
    return task.invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ImageViewerHelper.throwOnFailure(obj);
    ArrayList list = items;
    Object value = item;
    // Stays -1 when no entry matches, which skips the replacement.
    int previousIndex = -1;
    if (value instanceof DownloadItem) {
      for (int index = 0; index < items.size(); index++) {
        DownloadInfo item = (DownloadInfo) items.get(index);
        if (Intrinsics.areEqual(item.id, ((DownloadItem) value).id)) {
          previousIndex = index;
          break;
        }
      }
      if (previousIndex >= 0) {
        DownloadInfo oldItem = (DownloadInfo) list.get(previousIndex);
        Intrinsics.e(oldItem, "oldItem");
        // Only the first entry whose id matches is replaced, and AppNavigator is notified before
        // the list slot is written.
        DownloadInfo newItem = DownloadInfo.copy(oldItem, null, null, ((DownloadItem) value).state, ((DownloadItem) value).currentBytes, ((DownloadItem) value).totalBytes, 0L, 0, 204799);
        AppNavigator.notifyChanged(newItem);
        items.set(previousIndex, newItem);
      }
    } else if (value instanceof RemoveTask) {
      for (int index = 0; index < items.size(); index++) {
        DownloadInfo item = (DownloadInfo) items.get(index);
        if (Intrinsics.areEqual(item.id, ((RemoveTask) value).id)) {
          previousIndex = index;
          break;
        }
      }
      if (previousIndex >= 0) {
        DownloadInfo oldItem = (DownloadInfo) list.get(previousIndex);
        Intrinsics.e(oldItem, "oldItem");
        DownloadInfo newItem = DownloadInfo.copy(oldItem, null, null, 0, 0L, 0L, ((RemoveTask) value).processedSize, AppUtils.progressPercent((RemoveTask) value), 65535);
        AppNavigator.notifyChanged(newItem);
        items.set(previousIndex, newItem);
      }
    }

    // The replacement above also lands in the caller's list; the returned copy is a separate list
    // instance.
    return new ArrayList(items);
  }
}
