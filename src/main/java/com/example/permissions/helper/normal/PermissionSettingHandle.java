/*
 * After startSettingPermissionBackAction, polls once a second on the main looper until the given
 * permissions are granted, then brings the activity back to the front and reports onGranted. If
 * the activity reaches ON_START first, closeHandler reports onGranted or onDenied from the current
 * permission state. Either way, closeHandler removes the lifecycle observer and the pending poll
 * and clears the activity, handler, runnable and callback.
 */
package com.example.permissions.helper.normal;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import util.AdCallback;
import app.permission.PermissionResultCallback;

import java.util.Arrays;

public class PermissionSettingHandle implements LifecycleEventObserver {
  private static final int DELAY = 1000;
  
  private ComponentActivity activity;
  
  private PermissionResultCallback callBack = null;
  
  private Handler handler;
  
  private String[] permissions;
  
  private Runnable runnable;
  
  private void backToMyApp() {
    Intent intent = new Intent(this.activity, this.activity.getClass());
    // 131072 is Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, which brings an existing instance of this
    // activity forward instead of stacking a new one.
    intent.addFlags(131072);
    this.activity.startActivity(intent);
    if (this.callBack != null) {
      this.callBack.onGranted();
      // Cleared before closeHandler, so onDenied is not also reported.
      this.callBack = null;
    } 
    closeHandler();
  }
  
  public static PermissionSettingHandle makeInstance() {
    return new PermissionSettingHandle();
  }
  
  public void closeHandler() {
    // These fields are null before a start and after an earlier close, so a repeated call does
    // nothing.
    if (this.activity == null || this.handler == null || this.runnable == null)
      return; 
    if (this.callBack != null) {
      if (AdCallback.hasPermissions(this.activity, Arrays.asList(this.permissions)))
        this.callBack.onGranted();
      else
        this.callBack.onDenied(this.permissions);
    }
    this.activity.getLifecycle().removeObserver(this);
    this.handler.removeCallbacks(this.runnable);
    this.handler = null;
    this.runnable = null;
    this.activity = null;
    this.callBack = null;
  }
  
  @Override
  public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
    // Returning to the activity ends polling and reports onDenied when the permissions were not granted
    // first.
    if (event == Lifecycle.Event.ON_START)
      closeHandler();
  }
  
  public void startSettingPermissionBackAction(final ComponentActivity componentActivity, final String[] requiredPermissions, PermissionResultCallback callBack) {
    this.activity = componentActivity;
    this.callBack = callBack;
    this.permissions = requiredPermissions;
    // Added before handler and runnable exist: a started activity's lifecycle replays ON_START to
    // a new observer, and the guard in closeHandler ignores that replay.
    componentActivity.getLifecycle().addObserver(this);
    this.handler = new Handler(Looper.getMainLooper());
    this.runnable = new Runnable() {
        public final void run() {
          if (AdCallback.hasPermissions(componentActivity, Arrays.asList(requiredPermissions))) {
            PermissionSettingHandle.this.backToMyApp();
            return;
          } 
          // Reposts itself until the permissions are granted; closeHandler removes the pending
          // post.
          PermissionSettingHandle.this.handler.postDelayed(this, 1000L);
        }
      };
    this.handler.postDelayed(this.runnable, 1000L);
  }
}
