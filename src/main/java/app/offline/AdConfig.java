/*
 * Binds the ad configuration JSON to plain objects through Gson field annotations, and exposes
 * each value only through getters. StyleWids holds one string id array per ad format and answers
 * membership questions. FeatureConfig holds per-format AdStyles whose "styles" member is kept as a
 * raw JsonObject. That object is read on demand by style name, and each lookup falls back to a
 * fixed default (null, -1 or true) when the style, the key or the value's type is not as expected.
 */
package app.offline;

import android.text.TextUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public final class AdConfig {

  /**
   * Kept as a JsonElement so that an object, array or primitive all bind without a fixed Java
   * type.
   */
  @SerializedName("publisher_flag")
  private JsonElement publisherFlag;

  @SerializedName("publisherName")
  private String publisherName;

  @SerializedName("styleWids")
  private StyleWids styleWids;

  @SerializedName("easyLogInfo")
  private DeepLinkConfig easyLogInfo;

  @SerializedName("apiHost")
  private String apiHost;

  @SerializedName("uid")
  private String uid;

  @SerializedName("feature_config")
  private FeatureConfig featureConfig;

  /**
   * A primitive, so it stays 0 when the key is absent from the JSON.
   */
  @SerializedName("interstitial_skip_time")
  private int interstitialSkipTime;

  public JsonElement getPublisherFlag() {
    return publisherFlag;
  }

  public String getPublisherName() {
    return publisherName;
  }

  public StyleWids getStyleWids() {
    return styleWids;
  }

  public DeepLinkConfig getEasyLogInfo() {
    return easyLogInfo;
  }

  public String getApiHost() {
    return apiHost;
  }

  public String getUid() {
    return uid;
  }

  public FeatureConfig getFeatureConfig() {
    return featureConfig;
  }

  /**
   * Any of these arrays is null when its key is missing, and the getters hand back the parsed
   * array itself.
   */
  public static final class StyleWids {

    @SerializedName("landingPageWids")
    private String[] landingPageWids;

    @SerializedName("nativeWids")
    private String[] nativeWids;

    @SerializedName("interstitialWids")
    private String[] interstitialWids;

    @SerializedName("rewardedVideoWids")
    private String[] rewardedVideoWids;

    @SerializedName("bannerWids")
    private String[] bannerWids;

    @SerializedName("floatIconWids")
    private String[] floatIconWids;

    @SerializedName("popupBannerWids")
    private String[] popupBannerWids;

    @SerializedName("splashWids")
    private String[] splashWids;

    /**
     * Linear scan that returns false for a null list. TextUtils.equals treats two nulls as equal,
     * so a null needle matches a null entry. Example: contains({"a","b"}, "b") is true, and
     * contains(null, "b") is false.
     */
    public static boolean contains(String[] list, String needle) {
      if (list == null) {
        return false;
      }

      for (String item : list) {
        if (TextUtils.equals(item, needle)) {
          return true;
        }
      }

      return false;
    }

    public String[] getLandingPageWids() {
      return landingPageWids;
    }

    public String[] getNativeWids() {
      return nativeWids;
    }

    public String[] getInterstitialWids() {
      return interstitialWids;
    }

    public String[] getRewardedVideoWids() {
      return rewardedVideoWids;
    }

    public String[] getBannerWids() {
      return bannerWids;
    }

    /**
     * False whenever floatIconWids was not in the JSON, because contains returns false for a null
     * array.
     */
    public boolean isFloatIcon(String pid) {
      return contains(floatIconWids, pid);
    }

    public String[] getFloatIconWids() {
      return floatIconWids;
    }

    public String[] getPopupBannerWids() {
      return popupBannerWids;
    }

    /**
     * Same rule as isFloatIcon, applied to rewardedVideoWids.
     */
    public boolean isRewardedVideo(String pid) {
      return contains(rewardedVideoWids, pid);
    }

    public String[] getSplashWids() {
      return splashWids;
    }
  }

  public static final class DeepLinkConfig {

    @SerializedName("scheme")
    private String scheme;

    @SerializedName("host")
    private String host;

    @SerializedName("path")
    private String path;

    @SerializedName("key")
    private String key;

    @SerializedName("secret")
    private String secret;

    public String getScheme() {
      return scheme;
    }

    public String getHost() {
      return host;
    }

    public String getPath() {
      return path;
    }

    public String getKey() {
      return key;
    }

    public String getSecret() {
      return secret;
    }
  }

  public static final class FeatureConfig {

    @SerializedName("reward_video")
    private AdStyles rewardVideo;

    @SerializedName("interstitial")
    private AdStyles interstitial;

    @SerializedName("splash_ad")
    private SplashAdConfig splashAd;

    public AdStyles getInterstitial() {
      return interstitial;
    }

    public AdStyles getRewardVideo() {
      return rewardVideo;
    }

    /**
     * The general settings are typed, while the per-style settings stay as raw JSON and are looked
     * up by style name in the methods below.
     */
    public static final class AdStyles {

      @SerializedName("general")
      private GeneralStyle general;

      @SerializedName("styles")
      private JsonObject styles;

      /**
       * Returns null when styles is missing, when the named style is missing or not an object, or
       * when it has no click_areas. A non-array value or an unreadable element throws inside the
       * try, so the whole result is null rather than a partial list. Example:
       * {"promo":{"click_areas":["cta","icon"]}} with style "promo" gives ["cta","icon"].
       */
      public String[] getClickAreas(String style) {
        if (styles == null) {
          return null;
        }

        JsonElement styleObj = styles.get(style);
        if (styleObj == null || !(styleObj instanceof JsonObject)) {
          return null;
        }
        JsonObject styleObj2 = styleObj.getAsJsonObject();
        if (!styleObj2.has("click_areas")) {
          return null;
        }

        try {
          JsonArray areas = styleObj2.get("click_areas").getAsJsonArray();
          String[] list = new String[areas.size()];
          for (int i = 0; i < areas.size(); i ++) {
            list[i] = areas.get(i).getAsString();
          }
          return list;
        } catch (Exception e) {
          return null;
        }
      }

      /**
       * -1 marks "not configured": a missing style, a missing key or a value that getAsInt
       * rejects. A configured value of -1 therefore cannot be told apart from an absent one.
       */
      public int getCloseIconShowTime(String style) {
        if (styles == null) {
          return -1;
        }

        JsonElement styleObj = styles.get(style);
        if (styleObj == null || !(styleObj instanceof JsonObject)) {
          return -1;
        }
        JsonObject styleObj2 = styleObj.getAsJsonObject();
        if (!styleObj2.has("close_icon_show_time")) {
          return -1;
        }

        try {
          return styleObj2.get("close_icon_show_time").getAsInt();
        } catch (Exception e) {
          return -1;
        }
      }

      /**
       * Reads styles.<style>.last_overlay_ad.position and returns null at the first missing or
       * non-object level.
       */
      public String getLastOverlayPosition(String style) {
        if (styles == null) {
          return null;
        }

        JsonElement styleObj = styles.get(style);
        if (styleObj == null || !(styleObj instanceof JsonObject)) {
          return null;
        }
        JsonObject styleObj2 = styleObj.getAsJsonObject();
        JsonObject lastOverlay;
        // When "last_overlay_ad" is absent, get returns null and the chained call throws a
        // NullPointerException. That exception is caught here in the same way as a value that is
        // not an object.
        try {
          lastOverlay = styleObj2.get("last_overlay_ad").getAsJsonObject();
        } catch (Exception e) {
          lastOverlay = null;
        }
        if (lastOverlay == null) {
          return null;
        }
        return lastOverlay.has("position") ? lastOverlay.get("position").getAsString() : null;
      }

      /**
       * Defaults to true in every missing or unreadable case, so only an explicit false under
       * last_overlay_ad.play_area_clickable makes the play area unclickable.
       */
      public boolean isPlayAreaClickable(String style) {
        if (styles == null) {
          return true;
        }

        JsonElement styleObj = styles.get(style);
        if (styleObj == null || !(styleObj instanceof JsonObject)) {
          return true;
        }
        JsonObject styleObj2 = styleObj.getAsJsonObject();
        JsonObject lastOverlayAd;
        try {
          lastOverlayAd = styleObj2.get("last_overlay_ad").getAsJsonObject();
        } catch (Exception e) {
          lastOverlayAd = null;
        }
        if (lastOverlayAd == null) {
          return true;
        }

        if (!lastOverlayAd.has("play_area_clickable")) {
          return true;
        }

        try {
          return lastOverlayAd.get("play_area_clickable").getAsBoolean();
        } catch (Exception e) {
          return true;
        }
      }

      public GeneralStyle getGeneral() {
        return general;
      }

      public JsonObject getStyles() {
        return styles;
      }

      public static final class GeneralStyle {

        @SerializedName("neg_feedback")
        private NegFeedback negFeedback;

        public NegFeedback getNegFeedback() {
          return negFeedback;
        }

        /**
         * Both counters bind as primitive ints, so they are 0 when the key is absent.
         */
        public static final class NegFeedback {

          @SerializedName("close_times_threshold")
          private int closeTimesThreshold;

          @SerializedName("total_show_times")
          private int totalShowTimes;

          public int getCloseTimesThreshold() {
            return closeTimesThreshold;
          }

          public int getTotalShowTimes() {
            return totalShowTimes;
          }
        }
      }
    }

    /**
     * Binds skip_ad_interval; if the key is missing, the value stays 0.
     */
    public static final class SplashAdConfig {

      @SerializedName("skip_ad_interval")
      private int skipAdInterval;
    }
  }
}
