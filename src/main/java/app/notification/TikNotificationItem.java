/*
 * Immutable value holding one notification's id, title, optional caption and thumbnail URL, and
 * its progress state. equals, hashCode and toString cover all six fields, so two items are equal
 * only when every field matches, unlike TargetItemMatcher, which compares ids alone.
 */
package app.notification;

import kotlin.jvm.internal.Intrinsics;

public final class TikNotificationItem {
    public final String id;
    public final String title;
    public final String caption;
    public final String thumbnailUrl;
    public final boolean indeterminate;
    public final int progress;

    /**
     * id and title must be non-null, while caption and thumbnailUrl may be null; hashCode maps a
     * null one to 0. i becomes progress and is stored unchecked, with no range enforced.
     */
    public TikNotificationItem(String id, String title, String caption, String thumbnailUrl, boolean indeterminate, int i) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");

        this.id = id;
        this.title = title;
        this.caption = caption;
        this.thumbnailUrl = thumbnailUrl;
        this.indeterminate = indeterminate;
        this.progress = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TikNotificationItem)) {
            return false;
        }
        TikNotificationItem tikNotificationItem = (TikNotificationItem) obj;
        if (!Intrinsics.areEqual(this.id, tikNotificationItem.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, tikNotificationItem.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.caption, tikNotificationItem.caption)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thumbnailUrl, tikNotificationItem.thumbnailUrl)) {
            return false;
        }
        if (this.indeterminate != tikNotificationItem.indeterminate) {
            return false;
        }
        return this.progress == tikNotificationItem.progress;
    }

    public final int hashCode() {
        // Fields are folded in declaration order with multiplier 31; for example, an id hash of 1
        // and a title hash of 2 give (1*31+2)*31 = 1023 before caption is added.
        int b = (this.id.hashCode() * 31 + this.title.hashCode()) * 31;
        int b2 = (b + (this.caption == null ? 0 : this.caption.hashCode())) * 31;
        int b3 = (b2 + (this.thumbnailUrl == null ? 0 : this.thumbnailUrl.hashCode())) * 31;
        boolean z = this.indeterminate;
        // The boolean contributes 1 when true and 0 when false: the branch leaves i at 1 for true
        // and sets it to 0 for false.
        int i = 1;
        if (!z) {
            i = z ? 1 : 0;
        }
        return Integer.hashCode(this.progress) + ((b3 + i) * 31);
    }

    public final String toString() {
        String str = this.id;
        String str2 = this.title;
        String str3 = this.caption;
        String str4 = this.thumbnailUrl;
        boolean z = this.indeterminate;
        int i = this.progress;
        StringBuilder sb = new StringBuilder("TikNotificationItem(id=");
        sb.append(str);
        sb.append(", title=");
        sb.append(str2);
        sb.append(", caption=");
        sb.append(str3).append(", thumbnailUrl=").append(str4).append(", indeterminate=");
        sb.append(z);
        sb.append(", progress=");
        sb.append(i);
        sb.append(")");
        return sb.toString();
    }
}
