package interstitial;

import adlistener.AdListener2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs the download once the interstitial is gone. */
public class AdCloseListener extends AdListener2 {
    public final Function0<Unit> action;

    public AdCloseListener(Function0<Unit> action) {
        this.action = action;
    }

    @Override
    public void onAdClosed() {
        action.invoke();
    }
}
