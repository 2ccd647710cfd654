package app.offline;

import android.text.TextUtils;
import com.facebook.internal.v_2;
import json.JsonList;
import json.JsonNode;
import json.JsonPayload;
import serial.JsonKey;

/**
 * Each field is filled from the JSON key named in its annotation.
 */
public final class AdConfig {

  @JsonKey("publisher_flag")
  private JsonNode publisherFlag;

  @JsonKey("publisherName")
  private String publisherName;

  @JsonKey("styleWids")
  private StyleWids styleWids;

  @JsonKey("easyLogInfo")
  private DeepLinkConfig easyLogInfo;

  @JsonKey("apiHost")
  private String apiHost;

  @JsonKey("uid")
  private String uid;

  @JsonKey("feature_config")
  private FeatureConfig featureConfig;

  @JsonKey("interstitial_skip_time")
  private int interstitialSkipTime;

  public JsonNode getPublisherFlag() {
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

  public static final class StyleWids {

    @JsonKey("landingPageWids")
    private String[] landingPageWids;

    @JsonKey("nativeWids")
    private String[] nativeWids;

    @JsonKey("interstitialWids")
    private String[] interstitialWids;

    @JsonKey("rewardedVideoWids")
    private String[] rewardedVideoWids;

    @JsonKey("bannerWids")
    private String[] bannerWids;

    @JsonKey("floatIconWids")
    private String[] floatIconWids;

    @JsonKey("popupBannerWids")
    private String[] popupBannerWids;

    @JsonKey("splashWids")
    private String[] splashWids;

    /**
     * A null list gives false. TextUtils.equals is null-aware, so a null needle matches a null
     * entry.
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
     * Both checks give false when the array was never set.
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

    public boolean isRewardedVideo(String pid) {
      return contains(rewardedVideoWids, pid);
    }

    public String[] getSplashWids() {
      return splashWids;
    }
  }

  public static final class DeepLinkConfig {

    @JsonKey("scheme")
    private String scheme;

    @JsonKey("host")
    private String host;

    @JsonKey("path")
    private String path;

    @JsonKey("key")
    private String key;

    @JsonKey("secret")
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

    @JsonKey("reward_video")
    private AdStyles rewardVideo;

    @JsonKey("interstitial")
    private AdStyles interstitial;

    @JsonKey("splash_ad")
    private SplashAdConfig splashAd;

    public AdStyles getInterstitial() {
      return interstitial;
    }

    public AdStyles getRewardVideo() {
      return rewardVideo;
    }

    public static final class AdStyles {

      @JsonKey("general")
      private GeneralStyle general;

      @JsonKey("styles")
      private JsonPayload styles;

      /**
       * Gives null if styles, the style entry or click_areas is missing, if the entry is not an
       * object, or if any item fails to convert. One bad item discards the whole array, so a
       * partial list is never returned.
       */
      public String[] getClickAreas(String style) {
        if (styles == null) {
          return null;
        }

        JsonNode styleObj = styles.get(style);
        if (styleObj == null || !(styleObj instanceof JsonPayload)) {
          return null;
        }
        JsonPayload styleObj2 = styleObj.asPayload();
        if (!styleObj2.has("click_areas")) {
          return null;
        }

        try {
          JsonList areas = styleObj2.get("click_areas").asList();
          String[] list = new String[areas.items.size()];
          for (int i = 0; i < areas.items.size(); i ++) {
            list[i] = areas.items.get(i).asString();
          }
          return list;
        } catch (Exception e) {
          return null;
        }
      }

      /**
       * -1 means no usable value: styles, the style entry or the key is missing, or the value does
       * not convert. A configured -1 looks the same as a missing one.
       */
      public int getCloseIconShowTime(String style) {
        if (styles == null) {
          return -1;
        }

        JsonNode styleObj = styles.get(style);
        if (styleObj == null || !(styleObj instanceof JsonPayload)) {
          return -1;
        }
        JsonPayload styleObj2 = styleObj.asPayload();
        if (!styleObj2.has("close_icon_show_time")) {
          return -1;
        }

        try {
          return styleObj2.get("close_icon_show_time").asInt();
        } catch (Exception e) {
          return -1;
        }
      }

      public String getLastOverlayPosition(String style) {
        if (styles == null) {
          return null;
        }

        JsonNode styleObj = styles.get(style);
        if (styleObj == null || !(styleObj instanceof JsonPayload)) {
          return null;
        }
        JsonPayload styleObj2 = styleObj.asPayload();
        JsonPayload lastOverlay;
        // Any failure reading last_overlay_ad as an object is treated as absent.
        try {
          lastOverlay = styleObj2.get("last_overlay_ad").asPayload();
        } catch (Exception e) {
          lastOverlay = null;
        }
        if (lastOverlay == null) {
          return null;
        }
        return v_2.e(lastOverlay, "position");
      }

      /**
       * Every missing or unreadable level gives true. Only an explicit false makes the play area
       * unclickable.
       */
      public boolean isPlayAreaClickable(String style) {
        if (styles == null) {
          return true;
        }

        JsonNode styleObj = styles.get(style);
        if (styleObj == null || !(styleObj instanceof JsonPayload)) {
          return true;
        }
        JsonPayload styleObj2 = styleObj.asPayload();
        JsonPayload lastOverlayAd;
        try {
          lastOverlayAd = styleObj2.get("last_overlay_ad").asPayload();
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
          return lastOverlayAd.get("play_area_clickable").asBoolean();
        } catch (Exception e) {
          return true;
        }
      }

      public GeneralStyle getGeneral() {
        return general;
      }

      public JsonPayload getStyles() {
        return styles;
      }

      public static final class GeneralStyle {

        @JsonKey("neg_feedback")
        private NegFeedback negFeedback;

        public NegFeedback getNegFeedback() {
          return negFeedback;
        }

        public static final class NegFeedback {

          @JsonKey("close_times_threshold")
          private int closeTimesThreshold;

          @JsonKey("total_show_times")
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

    public static final class SplashAdConfig {

      @JsonKey("skip_ad_interval")
      private int skipAdInterval;
    }
  }
}
