package app.fenreria;

import android.app.Application;

import banner.AdFlyBannerManager;
import banner.BannerConfig;

import ads.nm0;
import ads.ro0;
import ads.rp0;
import ads.s30;

/**
 * The two-argument constructor builds kind 0 around a banner manager; the four-argument form
 * stores values whose meaning depends on kind.
 */
public final class AdServiceHolder implements ro0, rp0 {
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

  @Override
  public final void zza(Object o) {
    // Only kind 1 does anything, casting the stored fields to s30 and two Strings; every other
    // kind is a no-op.
    switch (kind) {
      case 1: {
        s30 s = (s30) context;
        String first = (String) bannerAdManager;
        String second = (String) bannerConfig;
        ((nm0) o).H(s, first, second);
        return;
      }
      default:
        return;
    }
  }
}
