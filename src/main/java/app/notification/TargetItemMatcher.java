/*
 * Predicate that tells whether a TikNotificationItem has the same id as the target captured at
 * construction. Title, progress and the other fields are ignored, so a copy of an item with new
 * progress still matches.
 */
package app.notification;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TargetItemMatcher extends Lambda<Boolean> implements Function1<TikNotificationItem, Boolean> {
    public final TikNotificationItem target;

    public TargetItemMatcher(TikNotificationItem tikNotificationItem) {
        super(1);
        this.target = tikNotificationItem;
    }

    @Override
    public final Boolean invoke(TikNotificationItem item) {
        TikNotificationItem p0 = item;
        Intrinsics.checkNotNullParameter(p0, "it");
        return Boolean.valueOf(Intrinsics.areEqual(p0.id, this.target.id));
    }
}
