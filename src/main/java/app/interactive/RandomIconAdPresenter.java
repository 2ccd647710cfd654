package app.interactive;

import android.content.Context;

import java.util.Random;

import fenreria.sdk.SdkConfig2;

/**
 * The default presenter: each load shows one of the float-icon units the SDK config lists, picked at
 * random (the given unit when the config lists none), through an IconAdPresenter.
 */
public final class RandomIconAdPresenter implements AdPresenter {
    public final IconAdPresenter iconPresenter;
    public final Random random = new Random();

    public RandomIconAdPresenter(InteractiveAdView view) {
        this.iconPresenter = new IconAdPresenter(view);
    }

    @Override
    public void load(Context context, boolean showCloseButton, String unitId) {
        String[] wids = SdkConfig2.SdkConfigHolder.instance.styleWids == null ? null
                : SdkConfig2.SdkConfigHolder.instance.styleWids.getFloatIconWids();
        iconPresenter.load(context, showCloseButton, wids == null || wids.length == 0 ? unitId : wids[random.nextInt(wids.length)]);
    }

    @Override
    public void setListener(MoreClickHandler listener) {
        iconPresenter.setListener(listener);
    }

    @Override
    public void setVisibility(int visibility) {
        iconPresenter.setVisibility(visibility);
    }

    @Override
    public void destroy() {
        iconPresenter.destroy();
    }
}
