/*
 * Logs a failed request and reports null to the callback, the same null that the content handlers
 * use for empty or unparseable responses.
 */
package app.adloader;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import adfamily.Logger2;

public final class ErrorResponseHandler implements Response.ErrorListener {
	public final AdLoadCallback callback;

	public ErrorResponseHandler(AdLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Logger2.logError("loadSingleAd onErrorResponse", error);
		if (callback != null) {
			callback.onContentLoaded(null);
		}
	}
}
