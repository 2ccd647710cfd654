package app.webdetail;

import ah.l_2;

import android.content.Context;

import app.ui.common.AndroidUtils;

/**
 * Reads the detailJs.js asset anew on every invoke call, not at construction.
 */
public final class DetailJsLoader extends l_2 implements zg.a_2 {
    public final Context context;

    public DetailJsLoader(Context context) {
        super(0);
        this.context = context;
    }

    @Override // zg.a_2
    public final Object invoke() {
        return AndroidUtils.readAsset(this.context, "detailJs.js");
    }
}
