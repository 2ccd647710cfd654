/*
 * Callback with two outcomes; the denied outcome receives the permission names as an array.
 */
package app.permission;

public interface PermissionResultCallback {
    void onGranted();

    void onDenied(String[] permissions);
}
