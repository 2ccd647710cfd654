/*
 * Sends a 200 response body, cast to String, to handleResponse, and sends any other response to
 * handleError with no throwable.
 */
package app.offline;

public final class ResourceResponseConsumer implements uf.c_2<HttpClient.Response> {
    public final ResponseParser responseSink;

    public ResourceResponseConsumer(ResponseParser responseSink) {
        this.responseSink = responseSink;
    }

    @Override
    public final void accept(HttpClient.Response response) {
        if (response.code == 200) {
            this.responseSink.handleResponse((String) response.body);
        } else {
            this.responseSink.handleError(response, null);
        }
    }
}
