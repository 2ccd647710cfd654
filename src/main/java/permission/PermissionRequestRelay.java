/*
 * Forwards permission outcomes exactly as PermissionRequestHandler does: a grant calls the stored
 * no-argument function, and a denial passes the non-null array of denied names to the one-argument
 * function.
 */
package permission;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import app.permission.PermissionResultCallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PermissionRequestRelay implements PermissionResultCallback {

    public final Function0<Unit> onCancel;
    public final Function1<String[], Unit> onResult;

    public PermissionRequestRelay(Function0<Unit> function0, Function1<? super String[], Unit> function1) {
        this.onCancel = function0;
        this.onResult = (Function1<String[], Unit>) function1;
    }

    @Override
    public void onGranted() {
        this.onCancel.invoke();
    }


    @Override
    public void onDenied(String[] arr) {
        Intrinsics.checkNotNullParameter(arr, "permissions");
        this.onResult.invoke(arr);
    }
}
