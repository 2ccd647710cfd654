/*
 * Bundles a context, a banner manager and a banner config as untyped fields that callers cast
 * back. The Application constructor creates the AdFlyBannerManager itself and sets kind 0; the
 * other constructor stores its values as given.
 */
package app.fenreria;

import android.app.Application;

import banner.AdFlyBannerManager;
import banner.BannerConfig;

public final class AdServiceHolder {
  public final int kind;
  public final Object context;
  public final Object bannerAdManager;
  public final Object bannerConfig;

  public AdServiceHolder(Application context, BannerConfig bannerConfig) {
    kind = 0;
    this.context = context;
    bannerAdManager = new AdFlyBannerManager(context, bannerConfig);
    this.bannerConfig = bannerConfig;
  }

  public AdServiceHolder(Object first, Object second, Object third, int kind) {
    this.kind = kind;
    this.context = first;
    this.bannerAdManager = second;
    this.bannerConfig = third;
  }
}
