/*
 * Detects and requests the draw-over-other-apps permission. On API 23 and above, requestPermission
 * registers an AppOpsManager listener for the system-alert-window op instead of polling, then
 * opens the overlay settings screen. The listener tracks state in canDrawOverlays. When it becomes
 * true, it unregisters, returns to the parent activity and sends onGranted once. Below API 23 the
 * permission is always reported as granted.
 */
package com.example.permissions.helper.special.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.annotation.RequiresApi;

import app.permission.PermissionResultCallback;

public class OverlayPermission extends ISpacialPermission {

    /**
     * Seeded from the real state in startWatchingMode, then updated by change notifications.
     */
    private boolean canDrawOverlays = false;
    /**
     * Kept so stopWatchingMode can unregister it; null means no watch is active.
     */
    private AppOpsManager.OnOpChangedListener onOpChangedListener;

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void onPermissionGranted() {
        stopWatchingMode();
        if (callBack != null) {
            goToParentActivity();
            callBack.onGranted();
            callBack = null;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void startWatchingMode() {
        AppOpsManager manager = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        // The flip logic needs an accurate start value: starting false, one change makes it true
        // and reports the grant; a second change would flip it back.
        canDrawOverlays = Settings.canDrawOverlays(activity);
        onOpChangedListener = (op, packageName) -> {
            if (activity.getPackageName().equals(packageName)
                    && AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW.equals(op)) {
                // Each change of the op flips the state; granted once it flips to true
                canDrawOverlays = !canDrawOverlays;
                if (canDrawOverlays) {
                    onPermissionGranted();
                }
            }
        };
        // A null package filter delivers changes for every package, which is why the listener
        // checks the package and op itself.
        manager.startWatchingMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, null, onOpChangedListener);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void stopWatchingMode() {
        // Resetting to null after unregistering turns a second call into a no-op.
        if (onOpChangedListener != null) {
            AppOpsManager manager = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
            manager.stopWatchingMode(onOpChangedListener);
            onOpChangedListener = null;
        }
    }

    public OverlayPermission(ComponentActivity activity, PermissionResultCallback callBack) {
        super(activity, callBack);
    }

    @Override
    public SpecialPermissionType getSpecialPermission() {
        return SpecialPermissionType.OVERLAY;
    }

    @Override
    public boolean isPermissionGranted() {
        // Below API 23 there is no runtime overlay grant to check, so true is returned.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? Settings.canDrawOverlays(activity)
                : true;
    }

    @Override
    public void onActivityStarted() {
        super.onActivityStarted();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) stopWatchingMode();
    }

    @Override
    public void requestPermission() {
        // Below API 23 nothing is opened and no watch is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            startWatchingMode();
            goToSetting(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION
            );
        }
    }
}
