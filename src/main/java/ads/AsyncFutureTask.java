/*
 * Adapts an AsyncSupplier to a RunnableTask. call runs the supplier and checks that it returned a
 * future. setValue then hands that future to the SettableResult so the result follows it, and
 * setException passes failures straight on.
 */
package ads;

import common.Checks;

/**
 * Runs the async callable and hands the future it returns to {@link #settableFuture}, or the
 * failure if the callable throws.
 */
public final class AsyncFutureTask extends RunnableTask {
	public final SettableResult settableFuture;
	public final AsyncSupplier callable;

	public AsyncFutureTask(SettableResult settableFuture, AsyncSupplier callable) {
		this.settableFuture = settableFuture;
		this.callable = callable;
	}

	@Override
	public final Object call() throws TaskException {
		ResultFuture future = callable.call();
		// A null result is rejected here with a message that includes the supplier's string form.
		Checks.checkNotNull(
				future,
				"AsyncCallable.call returned null instead of a Future. Did you mean to return immediateFuture(null)? %s",
				callable);
		return future;
	}

	@Override
	public final boolean isDone() {
		return settableFuture.isDone();
	}

	@Override
	public final String describe() {
		return callable.toString();
	}

	@Override
	public final void setValue(Object value) {
		ResultFuture future = (ResultFuture) value;
		settableFuture.setFuture(future);
	}

	@Override
	public final void setException(Throwable throwable) {
		settableFuture.setException(throwable);
	}
}
