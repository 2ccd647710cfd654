/*
 * Base presenter that holds its host Activity, which also serves as its Context. The lifecycle
 * methods are empty hooks for subclasses, and finish closes the host. Resource lookups go by name
 * through getIdentifier in the app's own package.
 */
package base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/** A screen presenter run by a host activity; layouts and ids are looked up by name. */
public abstract class BaseActivity {
    public final Activity activity;
    public final Context context;

    public BaseActivity(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public boolean onBackPressed() {
        return true;
    }

    public void finish() {
        activity.finish();
    }

    public void setContentView(String layoutName) {
        // getIdentifier returns 0 when no layout has that name, and inflating resource 0 throws
        // Resources.NotFoundException.
        activity.setContentView(context.getResources().getIdentifier(layoutName, "layout", context.getPackageName()));
    }

    public View findViewById(String idName) {
        // The id is resolved by name at runtime; for example, "title" finds the view with
        // R.id.title.
        return activity.findViewById(context.getResources().getIdentifier(idName, "id", context.getPackageName()));
    }
}
