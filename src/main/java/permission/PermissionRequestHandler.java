/*
 * Adapts a permission result callback to two Kotlin functions. onGranted runs the no-argument
 * function stored in onCancel. onDenied rejects a null array, then passes the denied permission
 * names to onResult.
 */
package permission;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import app.permission.PermissionResultCallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Implementation of permission callback interface
 */
public final class PermissionRequestHandler implements PermissionResultCallback {

    public final Function0<Unit> onCancel;
    public final Function1<String[], Unit> onResult;

    /**
     * Both functions are stored as given, with no null check here.
     */
    public PermissionRequestHandler(Function0<Unit> function0, Function1<? super String[], Unit> function1) {
        this.onCancel = function0;
        this.onResult = (Function1<String[], Unit>) function1;
    }

    @Override
    public void onGranted() {
        this.onCancel.invoke();
    }

    @Override
    public void onDenied(String[] strArr) {
        Intrinsics.checkNotNullParameter(strArr, "permissions");
        this.onResult.invoke(strArr);
    }
}
