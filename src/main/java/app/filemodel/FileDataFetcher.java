/*
 * Wraps a non-null File for the w_2 interface. get returns the file itself, b returns its runtime
 * class, and recycle has nothing to release.
 */
package app.filemodel;

import app.recycle.w_2;

import java.io.File;
import java.util.Objects;

public final class FileDataFetcher implements w_2 {

	public final Object file;

	public FileDataFetcher(File file) {
		this.file = Objects.requireNonNull(file, "Argument must not be null");
	}

	@Override
	public int a() {
		return 1;
	}

	@Override
	public Class<?> b() {
		return file.getClass();
	}

	@Override
	public void recycle() {
	}

	@Override
	public Object get() {
		return file;
	}
}
