/*
 * Models the two kinds of rows in a download list: a header that records whether downloading is
 * on, and a row wrapping one DownloadInfo. Both variants have value equality, so two items with
 * equal contents compare equal and hash the same.
 */
package app.list;

import model.DownloadInfo;

import kotlin.jvm.internal.Intrinsics;

public abstract class ListItem {

   public static final class HeaderItem extends ListItem {
      public final boolean downloading;

      public HeaderItem(boolean downloading) {
         this.downloading = downloading;
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof HeaderItem)) {
            return false;
         } else {
            ListItem.HeaderItem item = (ListItem.HeaderItem) other;
            return this.downloading == item.downloading;
         }
      }

      @Override
      public final int hashCode() {
         // Hashes true to 1 and false to 0, which agrees with equals on the single flag.
         byte result = 1;
         if (!this.downloading) {
            result = 0;
         }

         return result;
      }

      @Override
      public final String toString() {
         return "HeaderItem(downloading=" + this.downloading + ')';
      }
   }

   public static final class VideoItem extends ListItem {
      public final DownloadInfo videoInfo;

      public VideoItem(DownloadInfo videoInfo) {
         this.videoInfo = videoInfo;
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof VideoItem)) {
            return false;
         } else {
            ListItem.VideoItem item = (ListItem.VideoItem) other;
            // areEqual treats two null videoInfo values as equal and otherwise delegates to
            // DownloadInfo.equals.
            return Intrinsics.areEqual(this.videoInfo, item.videoInfo);
         }
      }

      @Override
      public final int hashCode() {
         // Requires a non-null videoInfo, since the hash comes straight from
         // DownloadInfo.hashCode.
         return this.videoInfo.hashCode();
      }

      @Override
      public final String toString() {
         return "VideoItem(videoInfo=" + this.videoInfo + ')';
      }
   }
}
