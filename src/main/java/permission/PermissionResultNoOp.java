package permission;

import ah.Intrinsics;
import ah.Lambda;

import ng.Unit;

import zg.Function1;

/**
 * Callback that ignores the permission array it is given; a null argument throws instead.
 */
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
