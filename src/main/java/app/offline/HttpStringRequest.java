package app.offline;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.util.HashMap;

public final class HttpStringRequest implements pf.v_2<HttpClient.Response<String>> {

    public final String url;
    public final String body;

    @Override
    public final void a(final pf.t_2<HttpClient.Response<String>> emitter) {
        final String url = this.url;
        // getBytes uses the platform default charset, and a null body throws here before any
        // request is made.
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
        final int defaultFlag = i.b_2.k;
        final Context context = i.b_2.b_3.a.d();
        if (context != null) {
            final String userAgent = UserAgentProvider.getUserAgent(context);
            if (userAgent != null) {
                // Characters outside ASCII are replaced because HTTP header values are expected to
                // be ASCII.
                headers.put("User-Agent", StringSanitizer.replaceNonAscii(userAgent));
            }
        }
        final HttpClient.RequestConfig requestConfig = new HttpClient.RequestConfig();
        // The timeouts are 10000 for connect and 20000 for read, in the units HttpClient uses.
        requestConfig.retries = 1;
        requestConfig.connectTimeout = 10000;
        requestConfig.readTimeout = 20000;
        requestConfig.url = url;
        requestConfig.query = null;
        requestConfig.headers = headers;
        requestConfig.body = is;
        // The counter is incremented under the class lock so that concurrent requests get distinct
        // sequence numbers.
        synchronized (HttpClient.class) {
            requestConfig.sequence = HttpClient.requestCount++;
        }
        final HttpClient request = new HttpClient();
        request.request = requestConfig;
        final dg.a_2.a_3<HttpClient.Response<String>> single = (dg.a_2.a_3) emitter;
        // The canceller is registered before the blocking call, so disposing the subscription
        // cancels a request that is in flight.
        single.d(new RequestCanceller(request));
        try {
            final HttpClient.Response<String> string = request.postString();
            if (!single.a()) {
                single.c(string);
            }
        } catch (Exception ex) {
            // Once the subscriber is disposed, a failure can no longer be delivered, so it is only
            // printed.
            if (!single.a()) {
                single.b(ex);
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
