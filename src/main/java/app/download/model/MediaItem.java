/*
 * Models what a media lookup produced as one of three final subtypes: a status holding a
 * LoadStatus, an audio entry with mutable downloadUrl and fileName, and a video entry holding up
 * to three HomeDataInfo values. Status and video subtypes compare and hash by their fields; the
 * audio subtype's equals and hashCode read none of its fields.
 */
package app.download.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * @noinspection DataFlowIssue
 */
public abstract class MediaItem {
    public static final class StateMediaItem extends MediaItem {
        public final LoadStatus state;

        public StateMediaItem(LoadStatus state) {
            super();
            // A non-null state is required because equals and hashCode use it without a guard.
            Intrinsics.checkNotNullParameter(state, "state");
            this.state = state;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof StateMediaItem)) {
                return false;
            }
            return this.state == ((StateMediaItem) obj).state;
        }

        @Override
        public int hashCode() {
            return this.state.hashCode();
        }

        @Override
        public String toString() {
            return "State(state=" + this.state + ")";
        }
    }

    /**
     * downloadUrl and fileName are public and writable after construction; since equality ignores
     * them, any two AudioMediaItem instances are equal and hash to 0, and toString shows neither.
     */
    public static final class AudioMediaItem extends MediaItem {
        public String downloadUrl;
        public String fileName;

        // the audio info is always null
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AudioMediaItem)) {
                return false;
            }
            return Intrinsics.areEqual((Object) null, null);
        }

        @Override
        public int hashCode() {
            return 0;
        }

        @Override
        public String toString() {
            return "Audio(info=null)";
        }
    }

    public static final class VideoMediaItem extends MediaItem {
        public final HomeDataInfo noWaterMark;
        public final HomeDataInfo waterMark;
        public final HomeDataInfo cover;

        /**
         * Leaves all three entries null, which equals, hashCode and toString handle.
         */
        public VideoMediaItem() {
            this.noWaterMark = null;
            this.waterMark = null;
            this.cover = null;
        }

        public VideoMediaItem(HomeDataInfo noWaterMark, HomeDataInfo waterMark, HomeDataInfo cover) {
            this.noWaterMark = noWaterMark;
            this.waterMark = waterMark;
            this.cover = cover;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof VideoMediaItem)) {
                return false;
            }
            VideoMediaItem obj = (VideoMediaItem) other;
            if (!Intrinsics.areEqual(this.noWaterMark, obj.noWaterMark)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.waterMark, obj.waterMark)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.cover, obj.cover)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Same 31-based fold as VideoListItem with null entries counted as 0; for example,
            // only waterMark set gives waterMark.hashCode() * 31.
            return ((((this.noWaterMark == null ? 0 : this.noWaterMark.hashCode()) * 31) + (this.waterMark == null ? 0 : this.waterMark.hashCode())) * 31) + (this.cover == null ? 0 : this.cover.hashCode());
        }

        @Override
        public String toString() {
            return "Video(noWaterMark=" + this.noWaterMark + ", waterMark=" + this.waterMark + ", cover=" + this.cover + ")";
        }
    }
}
