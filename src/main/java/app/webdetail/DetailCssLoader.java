package app.webdetail;

import ah.l_2;

import android.content.Context;

import app.ui.common.AndroidUtils;

/**
 * Reads the detail.css asset anew on every invoke call, not at construction.
 */
public final class DetailCssLoader extends l_2 implements zg.a_2 {
    public final Context context;

    public DetailCssLoader(Context context) {
        super(0);
        this.context = context;
    }

    @Override // zg.a_2
    public final Object invoke() {
        return AndroidUtils.readAsset(this.context, "detail.css");
    }
}
