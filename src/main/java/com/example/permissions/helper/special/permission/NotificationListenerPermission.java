/*
 * Detects and requests notification-listener access for this app. requestPermission starts a 250
 * ms polling runnable on the main looper and opens the listener settings screen. The runnable
 * re-posts itself until isPermissionGranted is true, then stops, returns to the parent activity
 * and sends onGranted once. On the activity's next start the base class reports a denial if access
 * is still missing, and polling stops.
 */
package com.example.permissions.helper.special.permission;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;

import app.permission.PermissionResultCallback;

public class NotificationListenerPermission extends ISpacialPermission {
    /**
     * Secure setting holding the colon-separated flattened components of enabled listeners.
     */
    private static final String ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";

    private static final long DELAY = 250;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private static final String ACTION_NOTIFICATION_LISTENER_SETTINGS = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";

    private void onPermissionGranted() {
        stopWatchingMode();
        if (callBack != null) {
            goToParentActivity();
            callBack.onGranted();
            callBack = null;
        }
    }

    /**
     * Self-rescheduling check: it re-posts after DELAY until granted, then ends through
     * onPermissionGranted.
     */
    private final Runnable watchingRunnable = () -> {
        if (!isPermissionGranted()) handler.postDelayed(
                this.watchingRunnable,
                DELAY
        );
        else onPermissionGranted();
    };

    public NotificationListenerPermission(
            ComponentActivity activity,
            PermissionResultCallback callBack) {
        super(activity, callBack);
    }

    private void startWatchingMode() {
        handler.postDelayed(watchingRunnable, DELAY);
    }

    private void stopWatchingMode() {
        handler.removeCallbacks(watchingRunnable);
    }

    @Override
    public SpecialPermissionType getSpecialPermission() {
        return SpecialPermissionType.NOTIFICATION_LISTENER;
    }

    @Override
    public boolean isPermissionGranted() {
        String pkgName = activity.getPackageName();
        final String flat = Settings.Secure.getString(activity.getContentResolver(), ENABLED_NOTIFICATION_LISTENERS);
        // A null or empty setting means no listeners are enabled, so the result is false.
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            // Entries that fail to parse as components are skipped. Only the package is compared,
            // so any listener component of this app counts as granted.
            for (final String cn : names) {
                final ComponentName cName = ComponentName.unflattenFromString(cn);
                if (cName != null) {
                    if (TextUtils.equals(pkgName, cName.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onActivityStarted() {
        super.onActivityStarted();
        // Runs after the base class has reported any denial, cancelling a pending poll.
        stopWatchingMode();
    }

    @Override
    public void requestPermission() {
        startWatchingMode();
        goToSetting(ACTION_NOTIFICATION_LISTENER_SETTINGS);
    }
}
