/*
 * Function reference bound to a DownloadQueue that relays each update a DownloadTask reports to
 * that queue's onItemUpdate and returns Unit. The object given to the constructor must be a
 * DownloadQueue, since invoke casts it, and a null item is rejected before forwarding.
 */
package app.download2;

import kotlin.Unit;

import download.DownloadItem;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

public final class ItemUpdateForwarder extends FunctionReference implements Function1 {
    public ItemUpdateForwarder(Object obj) {
        super(1, obj, DownloadQueue.class, "onItemUpdate", "onItemUpdate(Lcom/file/downloader/data/DownloadItem;)V", 0);
    }

    @Override
    public final Object invoke(Object o) {
        DownloadItem downloadItem = (DownloadItem) o;
        Intrinsics.checkNotNullParameter(downloadItem, "p0");
        ((DownloadQueue) this.receiver).onItemUpdate(downloadItem);
        return Unit.INSTANCE;
    }
}
