/*
 * Predicate bound to a DownloadQueue, true when the item's id has an entry in workersById.
 * startQueued uses it to remove running items from activeItems, and a null item throws before the
 * lookup.
 */
package app.download2;

import download.DownloadItem;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WorkerPresenceCheck extends Lambda implements Function1 {
    public final DownloadQueue this$0;

    public WorkerPresenceCheck(DownloadQueue downloadQueue) {
        super(1);
        this.this$0 = downloadQueue;
    }

    @Override
    public final Object invoke(Object o) {
        DownloadItem downloadItem = (DownloadItem) o;
        Intrinsics.checkNotNullParameter(downloadItem, "it");
        return this.this$0.workersById.containsKey(downloadItem.id);
    }
}
