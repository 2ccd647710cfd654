/*
 * Detects and requests enabling of one of this app's accessibility services, named by the service
 * name given at construction. requestPermission starts a polling runnable on the main looper and
 * opens the system accessibility settings. Every 250 ms the runnable re-checks isPermissionGranted
 * and re-posts itself until it returns true; it then stops polling, brings the parent activity
 * back to the front and calls onGranted. When the activity starts again, the base class reports a
 * denial if the service is still off, and polling is cancelled.
 */
package com.example.permissions.helper.special.permission;

import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;

import app.permission.PermissionResultCallback;

public class AccessibilityPermission extends ISpacialPermission {

    /**
     * Pause in milliseconds between two polls of the secure settings.
     */
    private static final long DELAY = 250;
    private final String serviceName;
    /**
     * Bound to the main looper, so polling and the grant callback run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Clearing callBack after onGranted makes a repeated grant, or a later denial check in the
     * base class, do nothing.
     */
    private void onPermissionGranted() {
        stopWatchingMode();
        if (callBack != null) {
            goToParentActivity();
            callBack.onGranted();
            callBack = null;
        }
    }

    /**
     * Each run either re-posts itself after DELAY or ends the polling loop through
     * onPermissionGranted, so at most one run is pending at a time.
     */
    private final Runnable watchingRunnable = () -> {
        if (!isPermissionGranted()) handler.postDelayed(
                this.watchingRunnable,
                DELAY
        );
        else onPermissionGranted();
    };

    public AccessibilityPermission(
            ComponentActivity activity,
            String serviceName,
            PermissionResultCallback callBack
    ) {
        super(activity, callBack);
        this.serviceName = serviceName;
    }

    private void startWatchingMode() {
        handler.postDelayed(watchingRunnable, DELAY);
    }

    private void stopWatchingMode() {
        handler.removeCallbacks(watchingRunnable);
    }

    @Override
    public SpecialPermissionType getSpecialPermission() {
        return SpecialPermissionType.ACCESSIBILITY;
    }

    @Override
    public boolean isPermissionGranted() {
        // Each colon-separated entry of the enabled-services setting is compared
        // case-insensitively with packageName + "/" + serviceName, so serviceName must be written
        // the way that setting stores it.
        String enabledAppName = activity.getPackageName() + "/" + serviceName;
        // Stays 0 if the setting is missing, which is treated as accessibility switched off.
        int accessibilityEnabled = 0;
        try {
            accessibilityEnabled = Settings.Secure.getInt(
                    activity.getApplicationContext().getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED
            );
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // The per-service list is read only when the global accessibility switch is 1.
        if (accessibilityEnabled == 1) {
            String settingValue = Settings.Secure.getString(
                    activity.getApplicationContext().getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
            );
            if (settingValue != null) {
                TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');
                mStringColonSplitter.setString(settingValue);
                while (mStringColonSplitter.hasNext()) {
                    String componentName = mStringColonSplitter.next();
                    if (componentName.equalsIgnoreCase(enabledAppName)) {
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
        // super runs first so a still-missing permission is reported as denied, then any pending
        // poll is removed.
        stopWatchingMode();
    }

    @Override
    public void requestPermission() {
        // Polling starts before the settings screen opens, so a grant made there is noticed while
        // the user is still on it.
        startWatchingMode();
        goToSetting(Settings.ACTION_ACCESSIBILITY_SETTINGS);
    }
}
