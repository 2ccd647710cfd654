/*
 * Gathers the distinct root views of the views returned by ne.a_2.c and keeps only those reached
 * from a visible view. It orders them by ascending pe.b_2.a value and hands each root to the
 * callback together with the wrapped delegate traverser. The view and useChildViewFirst arguments
 * of traverseViews are not read.
 */
package app.viewtree;

import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;

import le.j_2;

import org.json.JSONObject;

public final class RootViewTraverser implements ViewTraverser {
    public final ViewTraverser delegate;

    @Override
    public final JSONObject describeView(View view) {
        // Every view, null included, is described with all four values set to zero.
        return pe.a_2.a(0, 0, 0, 0);
    }

    public RootViewTraverser(ViewTraverser viewTraverser) {
        this.delegate = viewTraverser;
    }

    @Override
    public final void traverseViews(View view, JSONObject jSONObject, TraversalCallback traversalCallback, boolean useChildViewFirst) {
        ArrayList<View> arrayList = new ArrayList<>();
        ne.a_2 registry = ne.a_2.c;
        // With no registry set, the list stays empty and the callback is never called.
        if (registry != null) {
            Collection sessions = registry.b();
            // Keyed by identity, so a root view shared by several views is added only once.
            IdentityHashMap identityHashMap = new IdentityHashMap((sessions.size() * 2) + 3);
            Iterator it = sessions.iterator();
            while (it.hasNext()) {
                View sessionView = ((j_2) it.next()).s();
                if (sessionView != null) {
                    boolean visible = false;
                    // A view counts only if it is attached and shown and neither it nor any View
                    // ancestor has alpha of exactly 0. The walk stops at the first parent that is
                    // not a View.
                    if (sessionView.isAttachedToWindow() && sessionView.isShown()) {
                        // the view is only visible if no ancestor is fully transparent
                        View view2 = sessionView;
                        while (true) {
                            if (view2 == null) {
                                visible = true;
                                break;
                            } else if (view2.getAlpha() == 0.0f) {
                                break;
                            } else {
                                ViewParent parent = view2.getParent();
                                if (parent instanceof View) {
                                    view2 = (View) parent;
                                } else {
                                    view2 = null;
                                }
                            }
                        }
                    }
                    if (visible) {
                        View rootView = sessionView.getRootView();
                        if (rootView != null && !identityHashMap.containsKey(rootView)) {
                            identityHashMap.put(rootView, rootView);
                            // keep the root views ordered by their z value
                            float rootZ = pe.b_2.a(rootView);
                            int size = arrayList.size();
                            // Insertion keeps the list sorted and stable. With values [1, 3], a
                            // new 3 goes after the old 3 and a new 2 goes between them.
                            while (size > 0 && pe.b_2.a((View) arrayList.get(size - 1)) > rootZ) {
                                size--;
                            }
                            arrayList.add(size, rootView);
                        }
                    }
                }
            }
        }
        // Roots are passed with the delegate, not with this traverser.
        for (View rootView : arrayList) {
            ((se.b_2) traversalCallback).b(rootView, this.delegate, jSONObject);
        }
    }
}
