/*
 * Resolves where downloads are saved: one shared PathHelper picks a base directory from up to
 * three candidates and derives an image subdirectory and cover file names from it.
 */
package app.ui.common;

import android.os.Build;
import android.os.Environment;

import com.example.tiktok.BaseApplication;

import java.io.File;

import fenreria.sdk.SdkUtils;

public final class DownloadPaths {
	public static final PathHelper helper = new PathHelper();

	public static final class PathHelper {

		public final File getImageDirectory() {
			File imageDirectory = new File(this.getBaseDirectory(), "TikDownloader-image");
			if (!imageDirectory.exists()) {
				// mkdir creates a single level and its result is ignored, so the image directory
				// exists only if the base directory does.
				imageDirectory.mkdir();
			}
			return imageDirectory;
		}

		/**
		 * Returns the first usable download directory: external storage (below API 29),
		 * then the public downloads directory, then the app's own downloads directory.
		 */
		public final File getBaseDirectory() {
			File baseDirectory;
			if (Build.VERSION.SDK_INT < 29) {
				File publicDir = new File(Environment.getExternalStorageDirectory(), "TikDownloader");
				if (SdkUtils.ensureWritableDirectory(publicDir)) {
					return publicDir;
				}
			}
			File downloadDir = new File(Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOWNLOADS), "TikDownloader");
			if (SdkUtils.ensureWritableDirectory(downloadDir)) {
				return downloadDir;
			}
			// The last candidate, under the app's external files downloads directory, is returned
			// without a writability check and is created if it does not exist.
			File fallbackDir = new File(BaseApplication.Companion.getApplication()
							.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
					"TikDownloader");
			if (!fallbackDir.exists()) {
				fallbackDir.mkdir();
			}
			baseDirectory = fallbackDir;

			File appFilesDirFallback = baseDirectory;
			return appFilesDirFallback;
		}

		public final String coverFileName(String videoId) {
			// Example: video id abc gives abc_cover, with no extension added.
			return videoId + "_cover";
		}
	}
}
