/*
 * Immutable value describing one media entry: id, caption, author name, avatar, thumbnail and
 * media URLs, a duration and three flags. The constructor resolves its default-value bits before
 * storing fields, and equals, hashCode and toString cover the same ten fields in the same order,
 * so two instances with equal content are interchangeable as map keys or inside Pair comparisons.
 */
package app.download.model;

import kotlin.jvm.internal.Intrinsics;

public final class HomeDataInfo {
    public final String id;
    public final String caption;
    public final String userName;
    public final String avatarUrl;
    public final String thumbnailUrl;
    public final String url;
    public final long duration;
    public final boolean isAudio;
    public final boolean isCover;
    public final boolean hasLogo;

    /**
     * Folds the fields in declaration order as result = (field hash + result) * 31, ending with
     * hasLogo unmultiplied, with booleans adding 1 or 0; any change to the field set must be
     * mirrored here and in equals so equal objects still hash alike.
     */
    @Override
    public int hashCode() {
        int result = this.id.hashCode() * 31;
        result = (this.caption.hashCode() + result) * 31;
        result = (this.userName.hashCode() + result) * 31;
        result = (this.avatarUrl.hashCode() + result) * 31;
        result = (this.thumbnailUrl.hashCode() + result) * 31;
        result = (this.url.hashCode() + result) * 31;
        // The long duration is reduced to an int by XOR of its high and low halves: duration 5
        // gives 5, while duration 2^32 + 5 gives 1 ^ 5 = 4.
        long j = this.duration;
        return ((((((result + ((int) (j ^ (j >>> 32)))) * 31) + (this.isAudio ? 1 : 0)) * 31) + (this.isCover ? 1 : 0)) * 31) + (this.hasLogo ? 1 : 0);
    }

    public String toString() {
        return "HomeDataInfo(id=" + this.id + ", caption=" + this.caption + ", userName=" + this.userName + ", avatarUrl=" + this.avatarUrl + ", thumbnailUrl=" + this.thumbnailUrl + ", url=" + this.url + ", duration=" + this.duration + ", isAudio=" + this.isAudio + ", isCover=" + this.isCover + ", hasLogo=" + this.hasLogo + ")";
    }

    // each set bit in defaults replaces the matching argument with its default value
    public HomeDataInfo(String id, String caption, String userName, String avatarUrl, String thumbnailUrl, String url, long duration, boolean isCover, boolean hasLogo, int defaults) {
        Intrinsics.checkNotNullParameter(id, "id");
        // Only bits 0x40, 0x100 and 0x200 are read; for example defaults = 0x140 stores duration 0
        // and isCover false but keeps the hasLogo argument.
        long durationValue = (defaults & 0x40) != 0 ? 0L : duration;
        boolean coverValue = (defaults & 0x100) != 0 ? false : isCover;
        boolean logoValue = (defaults & 0x200) != 0 ? false : hasLogo;
        this.id = id;
        this.caption = caption;
        this.userName = userName;
        this.avatarUrl = avatarUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.url = url;
        this.duration = durationValue;
        this.isAudio = false;
        this.isCover = coverValue;
        this.hasLogo = logoValue;
    }

    /**
     * Short-circuits on identity, then compares field by field, strings through the null-safe
     * Intrinsics.areEqual and primitives with ==, returning false at the first mismatch.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomeDataInfo)) {
            return false;
        }
        HomeDataInfo obj = (HomeDataInfo) other;
        if (!Intrinsics.areEqual(this.id, obj.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.caption, obj.caption)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userName, obj.userName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.avatarUrl, obj.avatarUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thumbnailUrl, obj.thumbnailUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, obj.url)) {
            return false;
        }
        if (this.duration != obj.duration) {
            return false;
        }
        if (this.isAudio != obj.isAudio) {
            return false;
        }
        if (this.isCover != obj.isCover) {
            return false;
        }
        return this.hasLogo == obj.hasLogo;
    }
}
