package timer;

import adlistener.AdListener2;
import app.ads.AdPrefs;
import app.open.AppOpenManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The player interstitial: records when it showed (the 45 s spacing) and runs the action, if any, once it is gone. */
public final class AdDismissListener extends AdListener2 {
    public final Function0<Unit> action;
    public final PlayerTimer timer;

    public AdDismissListener(Function0<Unit> action, PlayerTimer timer) {
        this.action = action;
        this.timer = timer;
    }

    @Override
    public void onAdShown() {
        AdPrefs.getInstance().prefs.edit().putLong("last_time_show_video_player", System.currentTimeMillis()).apply();
    }

    @Override
    public void onAdClosed() {
        AppOpenManager.isShowingAd = false;
        if (action != null) {
            action.invoke();
        }
    }
}
