package app.offline;

import android.content.Context;

import fenreria.sdk.SdkManager;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Performs a single HTTP request for a URL and its parameters with {@link HttpClient}
 * and emits the string response.
 */
public final class UrlRequestTask implements SingleOnSubscribe<HttpClient.Response<String>> {

	/**
	 * Target URL of the request.
	 */
	public final String url;

	/**
	 * Name-value pairs encoded into the request query; may be null.
	 */
	public final Map params;

	/**
	 * @param url    {@link #url}
	 * @param params {@link #params}
	 */
	public UrlRequestTask(final String url, final Map params) {
		this.url = url;
		this.params = params;
	}

	@Override
	public void subscribe(final SingleEmitter<HttpClient.Response<String>> emitter) throws UnsupportedEncodingException {
		final String requestUrl = url;

		final HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("Accept", "*/*");
		headers.put("Accept-Encoding", "gzip");

		String requestQuery = null;

		if (params != null) {
			// Entries are flattened into alternating slots: arr[i] is a key and arr[i + 1] is its
			// value.
			final String[] arr = new String[params.size() * 2];
			int index = 0;
			for (final Object o : params.entrySet()) {
				final Map.Entry<String, String> e = (Map.Entry<String, String>) o;
				arr[index++] = e.getKey();
				arr[index++] = e.getValue();
			}
			final StringBuilder builder = new StringBuilder(1024);
			for (int i = 0, len = arr.length; i < len; i += 2) {
				final String key = arr[i], value = arr[i + 1];
				// "&" goes only between pairs. A null value is sent empty, so {a=null, b=x y}
				// becomes "a=&b=x+y".
				if (i != 0) {
					builder.append("&");
				}
				builder.append(URLEncoder.encode(key, "UTF-8"));
				builder.append("=");
				builder.append(URLEncoder.encode((value == null) ? "" : value, "UTF-8"));
			}
			requestQuery = builder.toString();
		}

		int flag = SdkManager.DEFAULT_FLAG;
		final Context context = SdkManager.SdkHolder.instance.getContext();
		if (context != null) {
			final String userAgent = UserAgentProvider.getUserAgent(context);
			if (userAgent != null) {
				// Non-ASCII characters are replaced so the header value is plain ASCII.
				headers.put("User-Agent", StringSanitizer.replaceNonAscii(userAgent));
			}
		}

		final HttpClient.RequestConfig config = new HttpClient.RequestConfig();
		// One retry, a 10 s connect timeout and a 20 s read timeout.
		config.retries = 1;
		config.connectTimeout = 10000;
		config.readTimeout = 20000;

		config.url = requestUrl;
		config.query = requestQuery;

		config.headers = headers;
		config.body = null;

		// The class lock makes concurrent tasks take distinct sequence numbers.
		synchronized (HttpClient.class) {
			config.sequence = (HttpClient.requestCount++);
		}

		final HttpClient client = new HttpClient();
		client.request = config;

		final SingleEmitter<HttpClient.Response<String>> createEmitter = emitter;
		// Cancelling through the emitter cancels the client's request.
		createEmitter.setCancellable(new io.reactivex.functions.Cancellable() {
			@Override
			public void cancel() {
				client.cancel();
			}
		});

		try {
			final HttpClient.Response<String> response = client.getString();
			// Results are emitted only while the emitter is not disposed. An error after that point
			// is only printed.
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
