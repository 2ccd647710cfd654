/*
 * Detects and requests broad storage access. On Android R and above it checks all-files access,
 * polls it every 250 ms on the main looper after opening the all-files-access settings screen, and
 * reports onGranted once it is on. On older versions both checking and requesting the read and
 * write external storage permissions go to AdCallback. The callback is passed there and cleared
 * here, so this object reports nothing further.
 */
package com.example.permissions.helper.special.permission;

import android.Manifest;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.activity.ComponentActivity;

import util.AdCallback;
import app.permission.PermissionResultCallback;

import java.util.Arrays;

public class StorageManagerPermission extends ISpacialPermission {
    private static final long DELAY = 250;
    private final Handler handler = new Handler(Looper.getMainLooper());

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

    public StorageManagerPermission(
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
        return SpecialPermissionType.STORAGE_MANAGER;
    }

    @Override
    public boolean isPermissionGranted() {
        // From R, all-files access decides. Earlier, the result of AdCallback.hasPermissions for
        // both storage permissions decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        return AdCallback.hasPermissions(activity, Arrays.asList(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ));
    }

    @Override
    public void onActivityStarted() {
        super.onActivityStarted();
        // Runs after the base class has reported any denial, cancelling a pending poll.
        stopWatchingMode();
    }

    @Override
    public void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startWatchingMode();
            goToSetting(
                    Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
            );
        } else {
            // No settings screen and no polling are used on this path.
            AdCallback.request(
                    activity,
                    Arrays.asList(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    callBack
            );
            // Once the callback is handed to AdCallback.request, clearing it stops the base
            // class's start handling from also sending onDenied.
            callBack = null;
        }
    }
}
