/*
 * Detects and requests usage-access permission. On Lollipop and above, requestPermission registers
 * an AppOpsManager listener for the get-usage-stats op and opens the usage access settings screen.
 * Each change notification for this package re-runs isPermissionGranted; when it returns true, the
 * listener is removed, the parent activity is brought back and onGranted is sent once. The check
 * combines the app-op mode with the manifest permission. Below Lollipop the permission counts as
 * granted and nothing is requested.
 */
package com.example.permissions.helper.special.permission;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.annotation.RequiresApi;

import app.permission.PermissionResultCallback;

public class UsageStatsPermission extends ISpacialPermission {

    /**
     * Null when no watch is active; kept so stopWatchingMode can unregister it.
     */
    private AppOpsManager.OnOpChangedListener onOpChangedListener;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void onPermissionGranted(){
        stopWatchingMode();
        if (callBack != null) {
            goToParentActivity();
            callBack.onGranted();
            callBack = null;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void startWatchingMode() {
        AppOpsManager manager = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        // The null package filter passed below means changes for all packages arrive here, so the
        // package and op are checked first.
        onOpChangedListener = (op, packageName) -> {
            if (activity.getPackageName().equals(packageName)
                    && AppOpsManager.OPSTR_GET_USAGE_STATS.equals(op)) {
                // The real state is re-read instead of assumed, because a change notification can
                // also mean access was revoked.
                if (isPermissionGranted()) {
                    onPermissionGranted();
                }
            }
        };
        manager.startWatchingMode(AppOpsManager.OPSTR_GET_USAGE_STATS, null, onOpChangedListener);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void stopWatchingMode() {
        // Resetting to null after unregistering turns repeated calls into no-ops.
        if (onOpChangedListener != null) {
            AppOpsManager manager = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
            manager.stopWatchingMode(onOpChangedListener);
            onOpChangedListener = null;
        }
    }

    public UsageStatsPermission(
            ComponentActivity activity,
            PermissionResultCallback callBack) {
        super(activity, callBack);
    }

    @Override
    public SpecialPermissionType getSpecialPermission() {
        return SpecialPermissionType.USAGE_STATS;
    }

    @Override
    public boolean isPermissionGranted() {
        // Starts true, so devices below Lollipop report the permission as granted.
        boolean granted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppOpsManager manager = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
            int mode;
            // unsafeCheckOpNoThrow is used from Q on; older versions use checkOpNoThrow with the
            // same arguments.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mode = manager.unsafeCheckOpNoThrow(
                        AppOpsManager.OPSTR_GET_USAGE_STATS,
                        Process.myUid(),
                        activity.getPackageName()
                );
            } else {
                mode = manager.checkOpNoThrow(
                        AppOpsManager.OPSTR_GET_USAGE_STATS,
                        Process.myUid(),
                        activity.getPackageName()
                );
            }
            // MODE_DEFAULT defers to the PACKAGE_USAGE_STATS permission on API 23 and above. Any
            // other mode counts only if it is MODE_ALLOWED, so MODE_IGNORED, MODE_ERRORED, and
            // MODE_DEFAULT below API 23 all give false.
            if (mode == AppOpsManager.MODE_DEFAULT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                granted = (activity.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED);
            } else {
                granted = (mode == AppOpsManager.MODE_ALLOWED);
            }
        }
        return granted;
    }

    @Override
    public void onActivityStarted() {
        super.onActivityStarted();
        // The version check matches the @RequiresApi level of stopWatchingMode; the base class has
        // already reported any denial.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            stopWatchingMode();
        }
    }

    @Override
    public void requestPermission() {
        // Below Lollipop nothing is opened and no listener is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startWatchingMode();
            goToSetting(
                    Settings.ACTION_USAGE_ACCESS_SETTINGS
            );
        }
    }
}
