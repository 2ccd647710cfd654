package app.adloader;

import e1.p_2;
import e1.t_2;

import adfamily.Logger2;

/**
 * Reports every network error to the callback as null, like an unparseable reply.
 */
public final class ErrorResponseHandler implements p_2.a_2 {
	public final AdLoadCallback callback;

	public ErrorResponseHandler(AdLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void a(t_2 error) {
		Logger2.logError("loadSingleAd onErrorResponse", error);
		if (callback != null) {
			callback.onContentLoaded(null);
		}
	}
}
