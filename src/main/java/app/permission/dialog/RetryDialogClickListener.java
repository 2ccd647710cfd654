/*
 * Dialog button handler that closes the dialog and then reports the stored permissions as denied
 * to the stored callback.
 */
package app.permission.dialog;

import android.content.DialogInterface;

import app.permission.PermissionResultCallback;

public final class RetryDialogClickListener implements DialogInterface.OnClickListener {
    public final PermissionResultCallback callback;
    public final String[] permissions;

    public RetryDialogClickListener(PermissionResultCallback permissionResultCallback, String[] strArr) {
        this.callback = permissionResultCallback;
        this.permissions = strArr;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PermissionResultCallback resultCallback = this.callback;
        String[] perms = this.permissions;
        // Dismissing first means the dialog is already gone when the callback runs.
        dialogInterface.dismiss();
        resultCallback.onDenied(perms);
    }
}
