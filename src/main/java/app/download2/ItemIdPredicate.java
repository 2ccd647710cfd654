/*
 * Predicate matching a DownloadItem whose id equals the captured id with null-safe equality. A
 * null item fails the not-null check and throws before any comparison.
 */
package app.download2;

import download.DownloadItem;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemIdPredicate extends Lambda implements Function1 {
    public final String $id;

    public ItemIdPredicate(String str) {
        super(1);
        this.$id = str;
    }

    @Override
    public final Object invoke(Object o) {
        DownloadItem downloadItem = (DownloadItem) o;
        Intrinsics.checkNotNullParameter(downloadItem, "it");
        return Intrinsics.areEqual(downloadItem.id, this.$id);
    }
}
