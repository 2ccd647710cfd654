package app.download2;

import android.content.Context;

import collections.CollectionsKt;

import context.CoroutineContext;

import core.Unit;

import coroutines.Dispatchers;
import coroutines.JobElement;
import coroutines.LaunchedJob;
import coroutines.MainDispatcher;
import coroutines.ParentJob;

import dispatch.Downloader;
import dispatch.IoDispatchers;

import app.download.DownloadCoroutine;
import download.DownloadItem;
import app.download.DownloadTask;

import functions.Function1;

import helpers.ClickBinder;

import internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingDeque;

import scheduling.DefaultDispatcher;

/**
 * Runs queued downloads with at most two workers. workersById maps item ids to running tasks, and
 * activeItems holds the latest copy of items that reached status 2 or 4.
 */
public final class DownloadQueue {
    public final Context appContext;
    public final ArrayList<DownloadItem> activeItems;
    public final Downloader downloader;
    public final LinkedBlockingDeque<DownloadItem> queue;
    public final HashMap<String, DownloadTask> workersById;
    public Function1<? super DownloadItem, Unit> onItemChanged;
    public Function1<? super DownloadItem, Unit> onItemDone;

    public DownloadQueue(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.appContext = context;
        ParentJob parentJob = ClickBinder.createScope();
        DefaultDispatcher defaultDispatcher = Dispatchers.Default;
        MainDispatcher mainDispatcher = IoDispatchers.IO;
        CoroutineContext coroutineContext = CoroutineContext.Element.DefaultImpls.plus((JobElement) parentJob, mainDispatcher);
        this.downloader = new Downloader(coroutineContext);
        this.queue = new LinkedBlockingDeque<>();
        this.activeItems = new ArrayList<>();
        this.workersById = new HashMap<>();
        this.onItemChanged = NoOpItemCallback.INSTANCE;
        this.onItemDone = NoOpItemDoneCallback.INSTANCE;
    }

    public final void onItemUpdate(DownloadItem downloadItem) {
        DownloadItem existing = null;
        // Keeps exactly one activeItems entry per id by replacing any older copy, which moves the
        // item to the end.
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
        // Any status other than 3 frees the item's worker slot. This must happen before
        // startQueued so the freed slot is counted.
        boolean notRunning = downloadItem.status != 3;
        if (notRunning) {
            this.workersById.remove(downloadItem.id);
        }
        // After this, status 5 goes to onItemDone and every other status goes to onItemChanged.
        if (downloadItem.status == 5 || downloadItem.status == 4 || downloadItem.status == 2) {
            startQueued();
        }
        (downloadItem.status == 5 ? this.onItemDone : this.onItemChanged).invoke(downloadItem);
    }

    /**
     * Drops queued items and activeItems entries whose id already has a worker. Then it starts
     * tasks until two are running or the queue is empty.
     */
    public final void startQueued() {
        CollectionsKt.removeAll(this.queue, new WorkerPresencePredicate(this));
        CollectionsKt.removeAll(this.activeItems, new WorkerPresenceCheck(this));
        // At most two downloads run at the same time.
        int availableSlots = 2 - this.workersById.size();
        // For example, one running worker leaves one slot, and two or more leave none, so the loop
        // does not run.
        while (availableSlots > 0) {
            DownloadItem nextItem = this.queue.poll();
            if (nextItem != null) {
                DownloadTask task = new DownloadTask(this.appContext, this.downloader, nextItem, new ItemUpdateForwarder(this));
                Object pendingJob = ClickBinder.launch$default(task.scope, null, 0, new DownloadCoroutine(task, null), 3);
                task.pendingJob = (LaunchedJob) pendingJob;
                // The task is registered under its id, and a later non-3 update for that id
                // removes it again.
                this.workersById.put(nextItem.id, task);
                availableSlots--;
            } else {
                return;
            }
        }
    }
}
