package ads;

import androidx.annotation.VisibleForTesting;

/** Maps an input code to its output value; unknown codes map to 0. */
@VisibleForTesting
public final class ResultCodeMapper {
	public final int code;

	public ResultCodeMapper(int code) {
		this.code = code;
	}

	/**
	 * Only these six codes map to nonzero values; every other code maps to 0.
	 */
	public final int mapCode() {
		switch (code) {
			case 2:
				return 10;
			case 5:
				return 11;
			case 29:
				return 12;
			case 42:
				return 16;
			case 22:
				return 1073741824;
			case 23:
				return 15;
			default:
				return 0;
		}
	}
}
