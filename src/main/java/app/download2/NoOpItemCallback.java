/*
 * Shared default for DownloadQueue.onItemChanged that accepts a non-null DownloadItem and does
 * nothing, so the queue can invoke it before any listener is set; a null item throws.
 */
package app.download2;

import kotlin.Unit;

import download.DownloadItem;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpItemCallback extends Lambda implements Function1 {
    public static final NoOpItemCallback INSTANCE = new NoOpItemCallback();

    public NoOpItemCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        DownloadItem downloadItem = (DownloadItem) o;
        Intrinsics.checkNotNullParameter(downloadItem, "it");
        return Unit.INSTANCE;
    }
}
