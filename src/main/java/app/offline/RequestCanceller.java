/*
 * A Cancellable that stops an HttpClient request. It is set on a Single emitter, so disposing the
 * subscription cancels the client.
 */
package app.offline;

public final class RequestCanceller implements io.reactivex.functions.Cancellable {

    public final HttpClient client;

    public RequestCanceller(final HttpClient client) {
        this.client = client;
    }

    @Override
    public final void cancel() {
        final HttpClient client = this.client;
        client.cancel();
    }
}
