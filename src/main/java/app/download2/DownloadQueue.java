/*
 * Keeps at most two downloads running from a FIFO deque of pending items, on a coroutine scope
 * that pairs a supervisor job with the IO dispatcher. startQueued first drops any item that
 * already has a worker. It then launches a DownloadTask for each item it polls until the free
 * slots run out. Each task reports back through ItemUpdateForwarder into onItemUpdate. That method
 * records items, frees worker slots, refills them by calling startQueued, and then notifies either
 * onItemDone or onItemChanged.
 */
package app.download2;

import android.content.Context;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import app.download.DownloadCoroutine;
import download.DownloadItem;
import app.download.DownloadTask;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingDeque;

public final class DownloadQueue {
    public final Context appContext;
    public final ArrayList<DownloadItem> activeItems;
    public final CoroutineScope downloader;
    public final LinkedBlockingDeque<DownloadItem> queue;
    public final HashMap<String, DownloadTask> workersById;
    public Function1<DownloadItem, Unit> onItemChanged;
    public Function1<DownloadItem, Unit> onItemDone;

    public DownloadQueue(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.appContext = context;
        // A supervisor job means one download coroutine failing does not cancel the scope or the
        // other downloads launched on it.
        CompletableJob parentJob = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher mainDispatcher = Dispatchers.getIO();
        CoroutineContext coroutineContext = parentJob.plus(mainDispatcher);
        this.downloader = CoroutineScopeKt.CoroutineScope(coroutineContext);
        this.queue = new LinkedBlockingDeque<>();
        this.activeItems = new ArrayList<>();
        this.workersById = new HashMap<>();
        this.onItemChanged = NoOpItemCallback.INSTANCE;
        this.onItemDone = NoOpItemDoneCallback.INSTANCE;
    }

    /**
     * An item with status 2 or 4 replaces the first activeItems entry with the same id, so a
     * repeated update swaps the stored entry instead of adding a second one.
     */
    public final void onItemUpdate(DownloadItem downloadItem) {
        DownloadItem existing = null;
        if (downloadItem.status == 2 || downloadItem.status == 4) {
            String id = downloadItem.id;
            for (DownloadItem next : this.activeItems) {
                if (Intrinsics.areEqual(next.id, id)) {
                    existing = next;
                    break;
                }
            }
            if (existing != null) {
                this.activeItems.remove(existing);
            }
            this.activeItems.add(downloadItem);
        }
        // Every status except 3 removes the item's worker from workersById, which is what frees a
        // slot for startQueued to count.
        boolean notRunning = downloadItem.status != 3;
        if (notRunning) {
            this.workersById.remove(downloadItem.id);
        }
        // The worker is removed before this refill, so the freed slot is already counted. For
        // example, with two workers, one reporting status 5 leaves one entry, giving 2 - 1 = 1
        // slot and one queued item launched.
        if (downloadItem.status == 5 || downloadItem.status == 4 || downloadItem.status == 2) {
            startQueued();
        }
        (downloadItem.status == 5 ? this.onItemDone : this.onItemChanged).invoke(downloadItem);
    }

    public final void startQueued() {
        // Drops queued items whose id already has a worker, so an id queued again is not started
        // twice while it runs; the next line likewise drops running items from activeItems.
        CollectionsKt.removeAll(this.queue, new WorkerPresencePredicate(this));
        CollectionsKt.removeAll(this.activeItems, new WorkerPresenceCheck(this));
        // At most two downloads run at the same time.
        int availableSlots = 2 - this.workersById.size();
        // If workersById already holds two or more entries the count is zero or negative and
        // nothing is launched.
        while (availableSlots > 0) {
            DownloadItem nextItem = this.queue.poll();
            if (nextItem != null) {
                DownloadTask task = new DownloadTask(this.appContext, this.downloader, nextItem, new ItemUpdateForwarder(this));
                // The coroutine starts with default start on the task's own scope, and its Job is
                // stored on the task.
                Object pendingJob = BuildersKt.launch(task.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DownloadCoroutine(task));
                task.pendingJob = (Job) pendingJob;
                // Registering the id here is what both presence predicates and onItemUpdate check
                // against.
                this.workersById.put(nextItem.id, task);
                availableSlots--;
            } else {
                // An empty deque ends the loop early and leaves the remaining slots free until the
                // next call.
                return;
            }
        }
    }
}
