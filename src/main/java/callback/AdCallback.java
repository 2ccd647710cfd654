/*
 * Reports a load result: either the loaded AppOpenAd, or a failure with no details.
 */
package callback;

import openad.AppOpenAd;

public abstract class AdCallback {
    public abstract void onAdLoaded(AppOpenAd ad);

    public abstract void onAdFailedToLoad();
}
