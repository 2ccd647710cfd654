package app.offline;

import android.content.Context;

import sdk.AdSdk;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Performs an HTTP request for a URL with {@link HttpClient} and emits the response
 * with its body as a stream.
 */
public final class StreamFetchTask implements pf.v_2<HttpClient.Response<InputStream>> {

	/**
	 * Target URL to get content.
	 */
	public final String url;

	/**
	 * @param url {@link #url}
	 */
	public StreamFetchTask(final String url) {
		this.url = url;
	}

	@Override
	public void a(final pf.t_2<HttpClient.Response<InputStream>> emitter) {
		final String requestUrl = url;

		final HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("Accept", "*/*");
		headers.put("Accept-Encoding", "gzip");

		int flag = AdSdk.DEFAULT_FLAG;
		final Context context = AdSdk.SdkHolder.instance.getContext();
		if (context != null) {
			final String userAgent = UserAgentProvider.getUserAgent(context);
			if (userAgent != null) {
				headers.put("User-Agent", StringSanitizer.replaceNonAscii(userAgent));
			}
		}

		final HttpClient.RequestConfig config = new HttpClient.RequestConfig();
		config.retries = 1;
		config.connectTimeout = 10000;
		// The read timeout is 601 s, against 20 s in UrlRequestTask. The connect timeout is 10 s
		// with one retry.
		config.readTimeout = 601000;

		config.url = requestUrl;
		// There is no query string, so url is requested exactly as given.
		config.query = null;

		config.headers = headers;
		config.body = null;

		// Takes its number from the same counter as UrlRequestTask, under the same lock.
		synchronized (HttpClient.class) {
			config.sequence = (HttpClient.requestCount++);
		}

		final HttpClient client = new HttpClient();
		client.request = config;

		final dg.a_2.a_3<HttpClient.Response<InputStream>> createEmitter = (dg.a_2.a_3) emitter;
		// Cancelling through the emitter cancels the client's request.
		createEmitter.d(new uf.b_2() {
			@Override
			public void cancel() {
				client.cancel();
			}
		});

		try {
			final HttpClient.Response<InputStream> response = client.getStream();
			// The response is emitted only while createEmitter.a() is false. An error after that
			// point is only printed.
			if (!createEmitter.a()) {
				createEmitter.c(response);
			}
		} catch (Exception e) {
			if (!createEmitter.a()) {
				createEmitter.b(e);
			} else {
				e.printStackTrace();
			}
		}
	}
}
