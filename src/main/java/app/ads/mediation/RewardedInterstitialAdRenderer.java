/*
 * Passes a rewarded ad configuration and its load callback unchanged to the b_2 superclass. It
 * overrides a() to report the rewarded-interstitial ad experience type and adds nothing else.
 */
package app.ads.mediation;

import androidx.annotation.NonNull;

import com.facebook.ads.AdExperienceType;
import com.google.ads.mediation.facebook.b_2;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

public final class RewardedInterstitialAdRenderer extends b_2 {
	public RewardedInterstitialAdRenderer(MediationRewardedAdConfiguration mediationRewardedAdConfiguration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
		super(mediationRewardedAdConfiguration, mediationAdLoadCallback);
	}

	@Override
	@NonNull
	public final AdExperienceType a() {
		// Returns the same constant for every instance, whatever configuration was passed to the
		// constructor.
		return AdExperienceType.AD_EXPERIENCE_TYPE_REWARDED_INTERSTITIAL;
	}
}
