/*
 * Predicate bound to a DownloadQueue, true when the item's id already has an entry in workersById;
 * startQueued uses it to remove such items from the pending deque.
 */
package app.download2;

import download.DownloadItem;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class WorkerPresencePredicate extends Lambda implements Function1 {
    public final DownloadQueue this$0;

    public WorkerPresencePredicate(DownloadQueue downloadQueue) {
        super(1);
        this.this$0 = downloadQueue;
    }

    @Override
    public final Object invoke(Object o) {
        DownloadItem downloadItem = (DownloadItem) o;
        return this.this$0.workersById.containsKey(downloadItem.id);
    }
}
