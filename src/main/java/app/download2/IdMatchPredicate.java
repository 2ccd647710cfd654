/*
 * Predicate returning true when a DownloadItem's id equals the captured id, using null-safe
 * equality, so two null ids also match.
 */
package app.download2;

import download.DownloadItem;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IdMatchPredicate extends Lambda implements Function1 {
    public final String $id;

    public IdMatchPredicate(String str) {
        super(1);
        this.$id = str;
    }

    @Override
    public final Object invoke(Object o) {
        return Intrinsics.areEqual(((DownloadItem) o).id, this.$id);
    }
}
