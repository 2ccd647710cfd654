/*
 * Receives one ad load's outcome: either a cached ad or an error.
 */
package ads.video;

import sdk.AdError;

public interface AdLoadCallback {
    void onFailure(AdError adError);

    void onSuccess(CachedAd cachedAd);
}
