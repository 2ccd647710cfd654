/*
 * Sends a 200 response's body, cast to String, to handleResponse. Any other status goes to
 * handleError with the whole response and a null second argument.
 */
package app.offline;

import io.reactivex.functions.Consumer;

public final class ResponseHandler implements Consumer {
    public final ResponseParser listener;

    public ResponseHandler(ResponseParser listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(Object o) {
        HttpClient.Response resp = (HttpClient.Response) o;
        if (resp.code == 200) {
            String content = (String) resp.body;
            listener.handleResponse(content);
        } else {
            listener.handleError(resp, null);
        }
    }
}
