/*
 * A zero-argument Kotlin function that reads the detailJs.js asset, through AndroidUtils.readAsset
 * and its stored context, each time it is invoked.
 */
package app.webdetail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import app.ui.common.AndroidUtils;

public final class DetailJsLoader extends Lambda implements Function0 {
    public final Context context;

    public DetailJsLoader(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object invoke() {
        return AndroidUtils.readAsset(this.context, "detailJs.js");
    }
}
