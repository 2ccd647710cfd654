/*
 * Defines the kinds of rows a list can hold, each a final subtype of ListItem: a rate prompt with
 * a URL, a header with a loading flag, a status row wrapping a LoadStatus, shared empty and
 * loading rows, an audio row around a MediaItem, and a video row of Pair values combining
 * HomeDataInfo with DownloadInfo or a String. Subtypes that carry data define equals and hashCode
 * over those fields, so rows built from equal data compare equal; the two shared rows have no such
 * override and compare by identity.
 */
package app.download.model;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

import model.DownloadInfo;

public abstract class ListItem {
    public static final class RateAppListItem extends ListItem {
        public final String catchUrl;

        public RateAppListItem(String catchUrl) {
            super();
            // Rejecting null here is what lets hashCode call catchUrl.hashCode() without a null
            // check.
            Intrinsics.checkNotNullParameter(catchUrl, "catchUrl");
            this.catchUrl = catchUrl;
        }

        public String toString() {
            return "RateApp(catchUrl=" + this.catchUrl + ")";
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof RateAppListItem)) {
                return false;
            }
            RateAppListItem obj = (RateAppListItem) other;
            if (!Intrinsics.areEqual(this.catchUrl, obj.catchUrl)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.catchUrl.hashCode();
        }
    }

    public static final class HeaderListItem extends ListItem {
        public final boolean isLoading;

        public HeaderListItem(boolean loading) {
            super();
            this.isLoading = loading;
        }


        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof HeaderListItem)) {
                return false;
            }
            HeaderListItem obj = (HeaderListItem) other;
            return this.isLoading == obj.isLoading;
        }

        @Override
        public int hashCode() {
            // Maps true to 1 and false to 0, agreeing with equals, which compares only the flag.
            return this.isLoading ? 1 : 0;
        }

        public String toString() {
            return "Header(loading=" + this.isLoading + ")";
        }
    }

    public static final class StateListItem extends ListItem {
        public final LoadStatus stateItem;

        public StateListItem(LoadStatus stateItem) {
            super();
            Intrinsics.checkNotNullParameter(stateItem, "stateItem");
            this.stateItem = stateItem;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof StateListItem)) {
                return false;
            }
            StateListItem obj = (StateListItem) other;
            // Enum constants are single instances, so == is a full equality test here.
            if (this.stateItem != obj.stateItem) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.stateItem.hashCode();
        }

        @Override
        public String toString() {
            return "State(stateItem=" + this.stateItem + ")";
        }
    }

    public static final class EmptyListItem extends ListItem {
        /**
         * The one shared row; since equals is not overridden, code must pass this instance rather
         * than a new one for comparisons to match.
         */
        public static final EmptyListItem instance = new EmptyListItem();
    }

    public static final class LoadingListItem extends ListItem {
        /**
         * Shared like EmptyListItem.instance and compared by identity the same way.
         */
        public static final LoadingListItem instance = new LoadingListItem();
    }

    public static final class AudioListItem extends ListItem {
        public final MediaItem dataItem;
        public final DownloadInfo downloadInfo;

        public AudioListItem(MediaItem dataItem) {
            super();
            // dataItem must be non-null because hashCode dereferences it directly, while
            // downloadInfo is null-guarded.
            Intrinsics.checkNotNullParameter(dataItem, "dataItem");
            this.dataItem = dataItem;
            downloadInfo = null;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AudioListItem)) {
                return false;
            }
            AudioListItem obj = (AudioListItem) other;
            // The null-safe Intrinsics.areEqual lets a null downloadInfo equal another null.
            if (!Intrinsics.areEqual(this.dataItem, obj.dataItem)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.downloadInfo, obj.downloadInfo)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int i = this.dataItem.hashCode() * 31;
            DownloadInfo downloadinfo = this.downloadInfo;
            // With downloadInfo null this is dataItem.hashCode() * 31 + 0.
            return i + (downloadinfo == null ? 0 : downloadinfo.hashCode());
        }

        public String toString() {
            return "AudioItem(dataItem=" + this.dataItem + ", downloadInfo=" + this.downloadInfo + ")";
        }
    }

    public static final class VideoListItem extends ListItem {
        /**
         * kotlin.Pair compares and hashes by its two components, so these fields compare by the
         * HomeDataInfo and DownloadInfo or String they hold.
         */
        public final Pair<HomeDataInfo, DownloadInfo> noWatermark;
        public final Pair<HomeDataInfo, DownloadInfo> watermark;
        public final Pair<HomeDataInfo, String> cover;

        /**
         * All three pairs stay null; equals, hashCode and toString accept null fields.
         */
        public VideoListItem() {
            this.noWatermark = null;
            this.watermark = null;
            this.cover = null;
        }

        public VideoListItem(Pair<HomeDataInfo, DownloadInfo> noWatermark, Pair<HomeDataInfo, DownloadInfo> watermark, Pair<HomeDataInfo, String> cover) {
            this.noWatermark = noWatermark;
            this.watermark = watermark;
            this.cover = cover;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof VideoListItem)) {
                return false;
            }
            VideoListItem obj = (VideoListItem) other;
            if (!Intrinsics.areEqual(this.noWatermark, obj.noWatermark)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.watermark, obj.watermark)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.cover, obj.cover)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Null pairs count as 0: with only cover set the result is cover.hashCode(), and with
            // only noWatermark set it is noWatermark.hashCode() * 961.
            return ((((this.noWatermark == null ? 0 : this.noWatermark.hashCode()) * 31) + (this.watermark == null ? 0 : this.watermark.hashCode())) * 31) + (this.cover == null ? 0 : this.cover.hashCode());
        }

        public String toString() {
            return "VideoItem(noWatermark=" + this.noWatermark + ", watermark=" + this.watermark + ", cover=" + this.cover + ")";
        }
    }
}
