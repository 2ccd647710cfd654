/*
 * Requests one ad content item and reports it to an AdLoadCallback. loadAds builds a JsonRequest
 * whose body carries the package name, language, Logger2's data as a JSON array, and paging of
 * limit 1 and skip 0. It queues the request on the shared NetworkQueue, creating that queue on
 * first use. A parsed response object arrives as a one-element list. An empty response, an
 * unparseable response or a network error all arrive as null.
 */
package app.adloader;

import android.text.TextUtils;

import com.android.library.adfamily.loader.AdFamilyContent;

import com.android.volley.Response;

import network.JsonRequest;
import network.NetworkQueue;

import adfamily.Logger2;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdContentLoader {
	public static void loadAds(AdLoadCallback callback) {
		Response.Listener<String> successListener = responseObject -> {
			String response = (String) responseObject;
			ArrayList<AdFamilyContent> loadedContents = null;
			if (!TextUtils.isEmpty(response)) {
				try {
					JSONObject adObject = new JSONObject(response);
					AdFamilyContent adContent = new AdFamilyContent(adObject);
					loadedContents = new ArrayList<>();
					loadedContents.add(adContent);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (callback != null) {
				callback.onContentLoaded(loadedContents);
			}
		};

		Response.ErrorListener errorListener = error -> {
			Logger2.logError("loadSingleAd onErrorResponse", error);
			if (callback != null) {
				callback.onContentLoaded(null);
			}
		};

		JsonRequest request = new JsonRequest(successListener, errorListener);

		// A JSONException here only skips the remaining puts, and the request is still queued; for
		// example, data that is not a JSON array leaves out limit and skip.
		try {
			String packageName = Logger2.getInstance().contextRef.get().getPackageName();
			request.json.put("packageName", packageName);
			request.json.put("versionSDK", "1");
			String currentLang = Locale.getDefault().getLanguage();
			request.json.put("langCode", currentLang);
			String data = Logger2.getInstance().getData();
			request.json.put("data", new JSONArray(data));
			request.json.put("limit", Integer.toString(1));
			request.json.put("skip", Integer.toString(0));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (NetworkQueue.instance == null) {
			NetworkQueue.instance = new NetworkQueue(0);
		}
		NetworkQueue.instance.add(request);
	}
}
