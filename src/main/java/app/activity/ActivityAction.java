package app.activity;

import android.app.Activity;

import adbase.RewardCallback;
import adlistener.AdListener2;
import ads.rewarded.RewardedAdManager;
import app.ads.RemoteConfigHolder;
import app.util2.AdUnitParser;
import app.video.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The rewarded gate behind a confirm dialog: on yes it loads a rewarded ad and runs the action once
 * the reward is earned; when no ad comes, or it cannot show, the action runs at once; an ad closed
 * before the reward shows the cancelled dialog instead.
 */
public final class ActivityAction implements Function1<Boolean, Unit> {
    public final Function0<Unit> action;
    public final Activity activity;

    public ActivityAction(Function0<Unit> action, Activity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public Unit invoke(Boolean confirmed) {
        if (!confirmed) {
            return Unit.INSTANCE;
        }
        RewardedAdManager manager = new RewardedAdManager(activity);
        manager.adList = AdUnitParser.parse(RemoteConfigHolder.getConfigValue("dralabex_v3_rewarded_ad_unit"));
        manager.listener = new AdListener2() {
            @Override
            public void onAdLoaded() {
                manager.show(activity, new RewardCallback() {
                    boolean rewarded;

                    @Override
                    public void onRewarded() {
                        rewarded = true;
                    }

                    @Override
                    public void onClosed() {
                        if (rewarded) {
                            action.invoke();
                        } else {
                            AppUtils.showWallpaperCancelledDialog(activity);
                        }
                    }

                    @Override
                    public void onShowFailed() {
                        action.invoke();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad() {
                action.invoke();
            }
        };
        manager.load();
        return Unit.INSTANCE;
    }
}
