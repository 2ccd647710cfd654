/*
 * Abstract contract for storing download records and observing them, plus Input, the value object
 * carrying everything needed to add one. Callers add an Input, look an item up by id through a
 * suspending call, watch one item or the whole list as flows, delete through an activity, and
 * update an item's file with a cookie string. Input's equals, hashCode and toString cover all
 * eleven fields in declaration order.
 */
package app.dralabex.manager;

import androidx.activity.ComponentActivity;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import model.DownloadInfo;

public abstract class DownloadRepository {
    public abstract void delete(ComponentActivity activity, DownloadInfo item);

    public abstract void add(Input form);

    /**
     * Suspending lookup: the DownloadInfo arrives through the continuation, and the returned
     * Object follows the usual coroutine convention of a result or a suspension marker.
     */
    public abstract Object findItem(String id, Continuation<? super DownloadInfo> continuation);

    public abstract Flow<DownloadInfo> observeItem();

    public abstract Flow<List<DownloadInfo>> observeAll();

    public abstract Object updateFile(DownloadInfo item, String cookie, Continuation<? super Unit> continuation);

    /**
     * Immutable record of a requested download. id, url, path and cookies are dereferenced in
     * hashCode, so they must be non-null. userName, avatarUrl, caption and thumbnailUrl may be
     * null.
     */
    public static final class Input {
        public final String id;
        public final String url;
        public final String path;
        public final String userName;
        public final String avatarUrl;
        public final String caption;
        public final String thumbnailUrl;
        public final long duration;
        public final boolean isAudio;
        public final boolean hasLogo;
        public final String cookies;

        @Override
        public final int hashCode() {
            // Each step adds one field's hash and then multiplies by 31, and a nullable string
            // contributes 0 when it is null.
            int result = id.hashCode() * 31;
            result = (result + url.hashCode()) * 31;
            result = (result + path.hashCode()) * 31;
            result = (result + (userName == null ? 0 : userName.hashCode())) * 31;
            result = (result + (avatarUrl == null ? 0 : avatarUrl.hashCode())) * 31;
            result = (result + (caption == null ? 0 : caption.hashCode())) * 31;
            result = (result + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0)) * 31;
            // The long duration is folded to an int by XORing its high and low 32-bit halves;
            // duration 5 gives 5 ^ 0 = 5. The booleans contribute 1 or 0.
            result = ((result + (int) (duration ^ duration >>> 32)) * 31 + (isAudio ? 1 : 0)) * 31;
            result = (result + (hasLogo ? 1 : 0)) * 31;
            // cookies is added last, with no trailing multiply by 31.
            return cookies.hashCode() + result;
        }

        @Override
        public final String toString() {
            // Prints every field, cookies included, in Input(name=value, ...) form.
            StringBuilder builder = new StringBuilder("Input(id=").append(id).append(", url=").append(url).append(", path=");
            builder.append(path).append(", userName=").append(userName).append(", avatarUrl=");
            builder.append(avatarUrl).append(", caption=").append(caption).append(", thumbnailUrl=");
            return builder.append(thumbnailUrl).append(", duration=").append(duration)
                    .append(", isAudio=").append(isAudio).append(", hasLogo=").append(hasLogo).append(", cookies=").append(cookies).append(")").toString();
        }

        public Input(String id, String url, String path, String userName, String avatarUrl, String caption,
                String thumbnailUrl, long duration, boolean isAudio, boolean hasLogo, String cookies) {
            this.id = id;
            this.url = url;
            this.path = path;
            this.userName = userName;
            this.avatarUrl = avatarUrl;
            this.caption = caption;
            this.thumbnailUrl = thumbnailUrl;
            this.duration = duration;
            this.isAudio = isAudio;
            this.hasLogo = hasLogo;
            this.cookies = cookies;
        }

        /**
         * Compares fields one by one in declaration order and returns false at the first
         * difference; Intrinsics.areEqual counts two nulls as equal, so a pair of absent nullable
         * strings still matches.
         */
        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Input)) {
                return false;
            }
            Input other = (Input) o;
            if (!Intrinsics.areEqual(id, other.id)) {
                return false;
            }
            if (!Intrinsics.areEqual(url, other.url)) {
                return false;
            }
            if (!Intrinsics.areEqual(path, other.path)) {
                return false;
            }
            if (!Intrinsics.areEqual(userName, other.userName)) {
                return false;
            }
            if (!Intrinsics.areEqual(avatarUrl, other.avatarUrl)) {
                return false;
            }
            if (!Intrinsics.areEqual(caption, other.caption)) {
                return false;
            }
            if (!Intrinsics.areEqual(thumbnailUrl, other.thumbnailUrl)) {
                return false;
            }
            if (duration != other.duration) {
                return false;
            }
            if (isAudio != other.isAudio) {
                return false;
            }
            if (hasLogo != other.hasLogo) {
                return false;
            }
            return Intrinsics.areEqual(cookies, other.cookies);
        }
    }
}
