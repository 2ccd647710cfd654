/*
 * Singleton function that rejects a null string array and otherwise ignores it and returns Unit,
 * behaving like PermissionResultIgnorer.
 */
package permission;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class PermissionResultNoOp extends Lambda implements Function1 {
    public static final PermissionResultNoOp INSTANCE = new PermissionResultNoOp();

    public PermissionResultNoOp() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        String[] strArr = (String[]) obj;
        Intrinsics.checkNotNullParameter(strArr, "it");
        return Unit.INSTANCE;
    }
}
