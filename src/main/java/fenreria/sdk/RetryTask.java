/*
 * Timer callback for scheduleRetry: it clears retryTimer first, so isRunning and retryIfOffline
 * see no pending timer, then issues the init request; the emitted tick value is unused.
 */
package fenreria.sdk;

public final class RetryTask implements io.reactivex.functions.Consumer {
    public final InitRetrier retrier;

    public RetryTask(InitRetrier initRetrier) {
        this.retrier = initRetrier;
    }

    @Override
    public final void accept(Object obj) {
        InitRetrier initRetrier = this.retrier;
        Long l = (Long) obj;
        initRetrier.retryTimer = null;
        initRetrier.requestInit();
    }
}
