/*
 * Shared singleton one-argument function that takes a non-null array of permission names, does
 * nothing with it and returns Unit; a null array is rejected.
 */
package permission;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class PermissionResultIgnorer extends Lambda implements Function1 {
    public static final PermissionResultIgnorer INSTANCE = new PermissionResultIgnorer();

    public PermissionResultIgnorer() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        String[] strArr = (String[]) obj;
        Intrinsics.checkNotNullParameter(strArr, "it");
        return Unit.INSTANCE;
    }
}
