/*
 * Contract for visiting the views under a view through a callback and describing one view as a
 * JSONObject.
 */
package app.viewtree;

import android.view.View;

import org.json.JSONObject;

public interface ViewTraverser {
    void traverseViews(View view, JSONObject jSONObject, TraversalCallback callback, boolean useChildViewFirst);

    JSONObject describeView(View view);

    public interface TraversalCallback {
    }
}
