/*
 * Parses a response body holding a JSON array into AdFamilyContent items, one per element in
 * order, and passes the list to the callback. An empty body, or any element that fails to parse,
 * gives null rather than a partial list, so callers see all items or none. An empty array gives an
 * empty list.
 */
package app.adloader;

import android.text.TextUtils;

import com.android.library.adfamily.loader.AdFamilyContent;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public final class ContentResponseHandler implements Response.Listener<String> {
	public final AdLoadCallback callback;

	public ContentResponseHandler(AdLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResponse(String response) {
		ArrayList<AdFamilyContent> loadedContents = null;
		if (!TextUtils.isEmpty(response)) {
			try {
				JSONArray jsonArray = new JSONArray(response);
				loadedContents = new ArrayList<>();
				for (int i = 0; i < jsonArray.length(); i++) {
					loadedContents.add(new AdFamilyContent(jsonArray.getJSONObject(i)));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				loadedContents = null;
			}
		}
		if (callback != null) {
			callback.onContentLoaded(loadedContents);
		}
	}
}
