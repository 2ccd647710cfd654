/*
 * Routes an HTTP response to the parser. A 200 sends the body to handleResponse, and any other
 * code sends the whole response to handleError with no throwable.
 */
package app.offline;

public final class HtmlResponseConsumer implements uf.c_2<HttpClient.Response> {
    public final ResponseParser responseSink;

    public HtmlResponseConsumer(ResponseParser responseSink) {
        this.responseSink = responseSink;
    }

    @Override
    public final void accept(HttpClient.Response response) {
        if (response.code == 200) {
            // The body is cast to String, so a non-String body fails with ClassCastException.
            this.responseSink.handleResponse((String) response.body);
        } else {
            this.responseSink.handleError(response, null);
        }
    }
}
