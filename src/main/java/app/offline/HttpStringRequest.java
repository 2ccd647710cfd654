/*
 * Performs a blocking POST of a string body when a Single subscribes, and emits either the HTTP
 * response or the exception. It builds a request configuration with fixed headers, an optional
 * User-Agent, timeouts and a sequence number, then hands it to an HttpClient. Disposing the
 * subscriber cancels that client through RequestCanceller.
 */
package app.offline;

import android.content.Context;

import fenreria.sdk.SdkManager;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.ByteArrayInputStream;
import java.util.HashMap;

public final class HttpStringRequest implements SingleOnSubscribe<HttpClient.Response<String>> {

    public final String url;
    public final String body;

    @Override
    public final void subscribe(final SingleEmitter<HttpClient.Response<String>> emitter) {
        final String url = this.url;
        // The body is encoded with the platform default charset.
        final byte[] bytes = this.body.getBytes();
        ByteArrayInputStream is;
        if (bytes != null) {
            is = new ByteArrayInputStream(bytes);
        } else {
            is = null;
        }
        final HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "*/*");
        headers.put("Accept-Encoding", "gzip");
        final int defaultFlag = SdkManager.DEFAULT_FLAG;
        final Context context = SdkManager.SdkHolder.instance.getContext();
        // With no SDK context, or no known user agent, the request is sent without a User-Agent
        // header.
        if (context != null) {
            final String userAgent = UserAgentProvider.getUserAgent(context);
            if (userAgent != null) {
                // Non-ASCII characters are replaced with question marks, so the header value is
                // plain ASCII.
                headers.put("User-Agent", StringSanitizer.replaceNonAscii(userAgent));
            }
        }
        final HttpClient.RequestConfig requestConfig = new HttpClient.RequestConfig();
        requestConfig.retries = 1;
        requestConfig.connectTimeout = 10000;
        requestConfig.readTimeout = 20000;
        requestConfig.url = url;
        requestConfig.query = null;
        requestConfig.headers = headers;
        requestConfig.body = is;
        synchronized (HttpClient.class) {
            // The counter is read and incremented under the HttpClient class lock, so concurrent
            // requests get distinct sequence numbers.
            requestConfig.sequence = HttpClient.requestCount++;
        }
        final HttpClient request = new HttpClient();
        request.request = requestConfig;
        final SingleEmitter<HttpClient.Response<String>> single = emitter;
        // Disposing the subscriber cancels the client request that is in flight.
        single.setCancellable(new RequestCanceller(request));
        try {
            final HttpClient.Response<String> string = request.postString();
            // Results and errors are emitted only while the subscriber is still attached. An error
            // that arrives after disposal is printed instead.
            if (!single.isDisposed()) {
                single.onSuccess(string);
            }
        } catch (Exception ex) {
            if (!single.isDisposed()) {
                single.onError(ex);
            } else {
                ex.printStackTrace();
            }
        }
    }

    public HttpStringRequest(final String url, final String body) {
        this.url = url;
        this.body = body;
    }
}
