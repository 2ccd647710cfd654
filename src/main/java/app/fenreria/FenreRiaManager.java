/*
 * Sets up FenreRia ads for the app. It records itself as the static instance, builds the banner
 * service holder, and configures the shared SDK with the key and secret from the config. It then
 * registers an ActivityLifecycleTracker that drives the banner.
 */
package app.fenreria;

import android.app.Activity;
import android.app.Application;

import banner.BannerConfig;

import config.AdConfigPair;

import app.video.AppUtils;

import fenreria.sdk.SdkManager;
import fenreria.sdk.SdkConfig;

import java.util.List;

public final class FenreRiaManager implements ActivityLifecycleTracker.SessionListener {
  /**
   * Overwritten by each new manager, so it points at the last one constructed.
   */
  public static FenreRiaManager instance;
  public boolean isSupportAd = true;
  public final AdConfigPair config;
  public final AdServiceHolder service;

  public FenreRiaManager(Application application, AdConfigPair config, List<Class<? extends Activity>> canBeDisplayedActivity, BannerConfig bannerConfig) {
    instance = this;
    this.config = config;
    service = new AdServiceHolder(application, bannerConfig);
    String appKey = (String) config.appKey;
    String appSecret = (String) config.appSecret;
    SdkConfig sdkConfig = new SdkConfig();
    sdkConfig.appKey = appKey;
    sdkConfig.appSecret = appSecret;
    int sdkVersion = SdkManager.DEFAULT_FLAG;
    // The check and the initialize call run under the SdkManager class lock, so concurrent
    // managers cannot both initialize.
    synchronized (SdkManager.class) {
      SdkManager sdk = SdkManager.SdkHolder.instance;
      // A non-null application marks the shared SDK as already set up; a later manager only
      // clears the init callback.
      if (sdk.application == null) {
        sdk.initialize(application, sdkConfig);
      } else {
        AppUtils.logFenreRiaError("FenreRia", "don't repeat initialize!");
        sdk.initListener = null;
      }
    }
    new ActivityLifecycleTracker(application, canBeDisplayedActivity, this);
  }
}
