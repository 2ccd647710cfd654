package interstitial;

import app.ads.AdPrefs;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The "download other" interstitial: records when it showed (the 45 s cap) and runs the download once it is gone. */
public final class AdDismissListener extends AdCloseListener {
    public AdDismissListener(Function0<Unit> action) {
        super(action);
    }

    @Override
    public void onAdShown() {
        AdPrefs.getInstance().prefs.edit().putLong("last_time_show_download_other", System.currentTimeMillis()).apply();
    }
}
