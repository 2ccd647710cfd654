package app.ads;

import android.view.View;

import adlistener.AdListener2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Hands the caller a null view once no network has an ad. */
public final class ActionCallback extends AdListener2 {
    public final Function1<View, Unit> callback;

    public ActionCallback(Function1<View, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onAdFailedToLoad() {
        callback.invoke(null);
    }
}
