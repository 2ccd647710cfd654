/*
 * Dialog button handler that opens the system details screen for this app, then hands the
 * activity, the stored permissions and the callback to PermissionSettingHandle's
 * startSettingPermissionBackAction. The screen is launched for a result with request code 1001.
 */
package app.permission.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;

import com.example.permissions.helper.normal.PermissionSettingHandle;

import app.permission.PermissionResultCallback;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final ComponentActivity activity;
    public final PermissionResultCallback callback;
    public final String[] permissions;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ComponentActivity componentActivity = this.activity;
        String[] strArr = this.permissions;
        PermissionResultCallback permissionResultCallback = this.callback;
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package: URI picks this app's own details page, built from the activity's package
        // name.
        intent.setData(Uri.parse("package:" + componentActivity.getPackageName()));
        // 536870912 is 0x20000000, Intent.FLAG_ACTIVITY_SINGLE_TOP.
        intent.addFlags(536870912);
        // Request code 1001 is the code this launch's result will carry back to the activity's
        // onActivityResult.
        componentActivity.startActivityForResult(intent, 1001);
        PermissionSettingHandle.makeInstance().startSettingPermissionBackAction(componentActivity, strArr, permissionResultCallback);
    }

    public SettingsDialogClickListener(ComponentActivity componentActivity, String[] strArr, PermissionResultCallback permissionResultCallback) {
        this.activity = componentActivity;
        this.permissions = strArr;
        this.callback = permissionResultCallback;
    }
}
