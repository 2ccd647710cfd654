package app.offline;

import android.content.Context;

import fenreria.sdk.SdkManager;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Performs an HTTP request for a URL with {@link HttpClient} and emits the response
 * with its body as a stream.
 */
public final class StreamFetchTask implements SingleOnSubscribe<HttpClient.Response<InputStream>> {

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
	public void subscribe(final SingleEmitter<HttpClient.Response<InputStream>> emitter) {
		final String requestUrl = url;

		final HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("Accept", "*/*");
		headers.put("Accept-Encoding", "gzip");

		int flag = SdkManager.DEFAULT_FLAG;
		final Context context = SdkManager.SdkHolder.instance.getContext();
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

		final SingleEmitter<HttpClient.Response<InputStream>> createEmitter = emitter;
		// Cancelling through the emitter cancels the client's request.
		createEmitter.setCancellable(new io.reactivex.functions.Cancellable() {
			@Override
			public void cancel() {
				client.cancel();
			}
		});

		try {
			final HttpClient.Response<InputStream> response = client.getStream();
			// The response is emitted only while the emitter is not disposed. An error after that
			// point is only printed.
			if (!createEmitter.isDisposed()) {
				createEmitter.onSuccess(response);
			}
		} catch (Exception e) {
			if (!createEmitter.isDisposed()) {
				createEmitter.onError(e);
			} else {
				e.printStackTrace();
			}
		}
	}
}
