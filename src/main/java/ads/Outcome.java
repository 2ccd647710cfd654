/*
 * Immutable record of a success flag and an optional error, with two error-free shared instances
 * created by the static block.
 */
package ads;

public final class Outcome {
	public static Outcome trueOutcome;
	public static Outcome falseOutcome;

	public final boolean success;

	public final Throwable error;

	// Shared instances exist only when BaseFuture.noSharedOutcomes is false.
	static {
		if (BaseFuture.noSharedOutcomes) {
			trueOutcome = null;
			falseOutcome = null;
		} else {
			trueOutcome = new Outcome(true, null);
			falseOutcome = new Outcome(false, null);
		}
	}

	public Outcome(boolean success, Throwable error) {
		this.success = success;
		this.error = error;
	}
}
