/*
 * Base for permissions that are granted on a system settings screen instead of a runtime dialog.
 * The constructor registers the object as a lifecycle observer of the activity. A subclass's
 * requestPermission calls goToSetting, which tries the action with the app's package URI, then
 * without it, then the app details screen with and without the URI. On the activity's next
 * onStart, onActivityStarted unregisters the observer and, if the permission is still missing,
 * sends onDenied once and shows a toast. Subclasses report grants themselves and null callBack, so
 * each callback gets at most one result.
 */
package com.example.permissions.helper.special.permission;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.permission.PermissionResultCallback;

public abstract class ISpacialPermission implements DefaultLifecycleObserver {

    /**
     * Used both when starting settings screens and in finishActivity to close them again.
     */
    private static final int SETTING_REQUEST_CODE = 856;
    public final ComponentActivity activity;
    /**
     * Null means a result was already delivered or handed off; no further result is reported.
     */
    public PermissionResultCallback callBack;

    private Uri createUri() {
        // A "package:<name>" URI points the settings screen at this app.
        return Uri.parse("package:" + activity.getPackageName());
    }

    private Intent createIntent(String action, Uri uri) {
        if (uri != null) return new Intent(action, uri);
        return new Intent(action);
    }

    public ISpacialPermission(ComponentActivity activity, PermissionResultCallback callBack) {
        activity.getLifecycle().addObserver(this);
        this.activity = activity;
        this.callBack = callBack;
    }

    public abstract SpecialPermissionType getSpecialPermission();

    public abstract boolean isPermissionGranted();

    public abstract void requestPermission();

    public void goToDefaultSetting(Uri uri) {
        Intent i = createIntent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        try {
            activity.startActivityForResult(i, SETTING_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
            // With a URI the call is retried once without it. If that also fails, the start
            // handling runs at once, so a denial is reported without waiting for a return from
            // settings.
            if (uri != null) goToDefaultSetting(null);
            else onActivityStarted();
        }
    }

    public void goToParentActivity() {
        // Starting the same activity class with REORDER_TO_FRONT brings the existing instance
        // forward over the settings screen. NO_ANIMATION and overridePendingTransition(0, 0)
        // suppress the transition.
        Intent intent = new Intent(activity, activity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.overridePendingTransition(0, 0);
        activity.startActivity(intent);
        // Closes the settings activity started with SETTING_REQUEST_CODE if it is still open.
        activity.finishActivity(SETTING_REQUEST_CODE);
    }

    public void goToSetting(String action) {
        goToSetting(action, createUri());
    }

    public void goToSetting(String action, Uri uri) {
        Intent i = createIntent(action, uri);
        try {
            activity.startActivityForResult(i, SETTING_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback order: action with URI, action alone, app details with URI, app details
            // alone.
            if (uri != null) goToSetting(action, null);
            else goToDefaultSetting(createUri());
        }
    }

    @CallSuper
    public void onActivityStarted() {
        // Removing the observer means only the first start after registration is handled.
        activity.getLifecycle().removeObserver(this);
        boolean permissionGranted = isPermissionGranted();
        // Grants are reported by subclasses; only a denial is sent here.
        if (!permissionGranted && callBack != null) {
            String permission = getSpecialPermission().name();
            callBack.onDenied(new String[]{permission});
            callBack = null;
            Toast.makeText(
                    activity,
                    permission + " Permission DENIED!!!!",
                    Toast.LENGTH_LONG
            ).show();
        }
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // addObserver on an already started activity delivers onStart synchronously, before the
        // constructor assigns activity, so that early call is skipped.
        if (this.activity != null) {
            onActivityStarted();
        }
    }
}
