/*
 * Accepts every model and wraps it in a FileDataFetcher, ignoring width, height and options. A
 * model that is not a File throws ClassCastException in a.
 */
package app.filemodel;

import androidx.annotation.NonNull;

import app.image.load.h_2;
import app.image.load.j_2;

import app.recycle.w_2;

import java.io.File;

public final class FileModelLoader implements j_2 {
	@Override
	public boolean b(@NonNull Object model, @NonNull h_2 options) {
		return true;
	}

	@Override
	public w_2 a(@NonNull Object model, int width, int height, @NonNull h_2 options) {
		return new FileDataFetcher((File) model);
	}
}
