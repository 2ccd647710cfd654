/*
 * Walks the direct children of a ViewGroup and hands each one to the callback together with this
 * traverser, either in index order or grouped by ascending z. describeView passes a view's
 * on-screen position and size to pe.a_2.a.
 */
package app.viewtree;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public final class ChildViewTraverser implements ViewTraverser {
    /**
     * Buffer for getLocationOnScreen that every describeView call reuses and overwrites.
     */
    public final int[] location = new int[2];

    @Override
    public final JSONObject describeView(View view) {
        // A null view is described with all four values set to zero.
        if (view == null) {
            return pe.a_2.a(0, 0, 0, 0);
        }
        int width = view.getWidth();
        int height = view.getHeight();
        view.getLocationOnScreen(this.location);
        int[] iArr = this.location;
        return pe.a_2.a(iArr[0], iArr[1], width, height);
    }

    @Override
    public final void traverseViews(View view, JSONObject jSONObject, TraversalCallback traversalCallback, boolean useChildViewFirst) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            // Index order is used when z ordering is not requested or the API level is below 21,
            // where View.getZ is not available.
            if (!useChildViewFirst || Build.VERSION.SDK_INT < 21) {
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    ((se.b_2) traversalCallback).b(viewGroup.getChildAt(i), this, jSONObject);
                }
                return;
            }
            // group the children by their z value and visit them from the lowest z up
            HashMap hashMap = new HashMap();
            for (int i2 = 0; i2 < viewGroup.getChildCount(); i2++) {
                View childAt = viewGroup.getChildAt(i2);
                ArrayList arrayList = (ArrayList) hashMap.get(Float.valueOf(childAt.getZ()));
                if (arrayList == null) {
                    arrayList = new ArrayList();
                    hashMap.put(Float.valueOf(childAt.getZ()), arrayList);
                }
                arrayList.add(childAt);
            }
            ArrayList arrayList2 = new ArrayList(hashMap.keySet());
            Collections.sort(arrayList2);
            Iterator it = arrayList2.iterator();
            while (it.hasNext()) {
                Iterator it2 = ((ArrayList) hashMap.get((Float) it.next())).iterator();
                while (it2.hasNext()) {
                    ((se.b_2) traversalCallback).b((View) it2.next(), this, jSONObject);
                }
            }
        }
    }
}
