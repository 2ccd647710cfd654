/*
 * Callback for the app-open load. It carries the manager, activity, provider and dialog captured
 * at load time and hands them to showAppOpenAd on success or to onLoadFailed on failure, so the
 * dialog is dismissed either way.
 */
package ads2;

import android.app.Activity;
import android.app.Dialog;

import adlistener.AdListener2;

public final class FailLoadAdCallback extends AdListener2 {
    public final AdManager manager;
    public final Activity activity;
    public final AdManager.AdProvider listener;
    public final Dialog dialog;

    public FailLoadAdCallback(AdManager manager, Activity activity, AdManager.AdProvider listener, Dialog dialog) {
        this.manager = manager;
        this.activity = activity;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onAdLoaded() {
        manager.showAppOpenAd(activity, listener, dialog);
    }

    @Override
    public final void onAdFailedToLoad() {
        manager.onLoadFailed(dialog, activity, listener);
    }
}
