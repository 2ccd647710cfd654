/*
 * Wraps an HTTP response whose body is an InputStream and closes that body when asked. A null body
 * is skipped, and an IOException from close is only printed.
 */
package app.offline;

import java.io.IOException;
import java.io.InputStream;

public final class StreamCloser {

    public final HttpClient.Response<InputStream> response;

    public StreamCloser(HttpClient.Response<InputStream> response) {
        this.response = response;
    }

    public final void close() {
        if(response.body != null) {
            try {
                response.body.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
