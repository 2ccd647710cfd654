/*
 * Runnable that asks its retrier to send a request if none is pending, in flight or already
 * answered.
 */
package fenreria.sdk;

public final class RetryRunnable implements Runnable {
    public final InitRetrier retrier;

    public RetryRunnable(InitRetrier initRetrier) {
        this.retrier = initRetrier;
    }

    @Override
    public final void run() {
        InitRetrier.retryIfOffline(this.retrier);
    }
}
