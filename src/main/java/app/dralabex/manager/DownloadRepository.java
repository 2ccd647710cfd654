package app.dralabex.manager;

import androidx.activity.ComponentActivity;

import async.Continuation;

import flow.ValueStream;

import java.util.List;

import jvm.Intrinsics;

import lang.Unit;

import model.DownloadInfo;

public class DownloadRepository {
    public void startDownload(ComponentActivity activity, DownloadInfo item) {
        throw null;
    }

    public void add(Input form) {
        throw null;
    }

    public Object findItem(String id, Continuation<? super DownloadInfo> continuation) {
        throw null;
    }

    public ValueStream<DownloadInfo> observeItem() {
        throw null;
    }

    public ValueStream<List<DownloadInfo>> observeAll() {
        throw null;
    }

    public Object updateFile(DownloadInfo item, String path, Continuation<? super Unit> continuation) {
        throw null;
    }

    /**
     * Immutable value holder for one new download request. It is compared and hashed over all
     * eleven fields.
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
            // id is dereferenced without a null check, so a null id makes hashCode throw a
            // NullPointerException.
            int result = id.hashCode() * 31;
            result = androidx.concurrent.futures.b_2.b(url, result, 31);
            result = androidx.concurrent.futures.b_2.b(path, result, 31);
            // userName, avatarUrl, caption and thumbnailUrl may be null; a null one contributes 0.
            result = (result + (userName == null ? 0 : userName.hashCode())) * 31;
            result = (result + (avatarUrl == null ? 0 : avatarUrl.hashCode())) * 31;
            result = (result + (caption == null ? 0 : caption.hashCode())) * 31;
            result = (result + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0)) * 31;
            // The long duration is folded into an int by XOR-ing its high and low halves. For
            // example, 0x100000002 gives 2 ^ 1 = 3. Each boolean adds 1 or 0.
            result = ((result + (int) (duration ^ duration >>> 32)) * 31 + (isAudio ? 1 : 0)) * 31;
            result = (result + (hasLogo ? 1 : 0)) * 31;
            // cookies is added last, without a further multiply. A null cookies value throws here,
            // just as a null id does.
            return cookies.hashCode() + result;
        }

        /**
         * Prints every field in declaration order as Input(name=value, ...), including the full
         * cookies value.
         */
        @Override
        public final String toString() {
            StringBuilder builder = androidx.constraintlayout.core.parser.a_2.a("Input(id=", id, ", url=", url, ", path=");
            androidx.constraintlayout.core.widgets.analyzer.a_2.e(builder, path, ", userName=", userName, ", avatarUrl=");
            androidx.constraintlayout.core.widgets.analyzer.a_2.e(builder, avatarUrl, ", caption=", caption, ", thumbnailUrl=");
            return androidx.appcompat.widget.b_2.b(builder.append(thumbnailUrl).append(", duration=").append(duration)
                    .append(", isAudio=").append(isAudio).append(", hasLogo=").append(hasLogo), ", cookies=", cookies, ")");
        }

        /**
         * Stores the arguments as given, without validation. id and cookies must be non-null for
         * hashCode to work.
         */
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
         * Checks the same eleven fields that hashCode uses, so equal inputs always hash alike.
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
