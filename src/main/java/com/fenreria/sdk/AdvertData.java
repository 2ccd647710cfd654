/*
 * Carries one ad response, mapped from JSON by Gson, and moves it between Android components as a
 * Parcel. The parcel layout is fixed: nine strings, the landing page version as a long, extra as
 * JSON text, the impression trackers as a typed array, the click trackers as a string array, the
 * config, app and entry-stat objects as nested parcelables, and finally adObject as JSON text.
 * Each nested class keeps its own small read and write order. isValid here accepts every instance,
 * while VerifiedAdvertData narrows it.
 */
package com.fenreria.sdk;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.GsonBuilder;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;



/**
 * Ad payload mapped from JSON through the SerializedName names and passed on as a Parcelable. The Parcel
 * constructor and writeToParcel must read and write fields in the same order. A new field goes at
 * the same position in both, and in VerifiedAdvertData.
 */
public class AdvertData implements Parcelable {
    /**
     * Unparceling calls the Parcel constructor through this CREATOR; newArray only allocates an
     * array of null slots.
     */
    public static final Parcelable.Creator<AdvertData> CREATOR = new Parcelable.Creator<AdvertData>() {
        public AdvertData createFromParcel(Parcel in) {
            return new AdvertData(in);
        }

        public AdvertData[] newArray(int size) {
            return new AdvertData[size];
        }
    };
    @SerializedName("app_ext")
    public AppExt appExt;
    /**
     * This field is transient and has no SerializedName name. In a parcel it travels only as the trailing
     * JSON string.
     */
    public transient AdObject adObject;

    @SerializedName("bill_type")
    public String billType;

    @SerializedName("click_id")
    public String clickId;
    @SerializedName("clicktrackers")
    public String[] clickTrackers;
    @SerializedName("config")
    public Config2 config;
    @SerializedName("crid")
    public String crid;

    @SerializedName("entry_stat")
    public EntryStat entryStat;
    @SerializedName("extra")
    public JsonObject extra;
    @SerializedName("impid")
    public String impId;
    @SerializedName("imptrackers")
    public AdImpTracker[] impTrackers;
    @SerializedName("landing_page_version")
    public long landingPageVersion;
    @SerializedName("order_id")
    public String orderId;
    @SerializedName("sid")
    public String sid;
    @SerializedName("source")
    public String source;
    @SerializedName("styleid")
    public String styleId;
    @SerializedName("type")
    public String type;

    /**
     * styleId is read second, well before the last step, because AdObject.parse needs it; moving
     * that read later would hand parse a null styleId.
     */
    public AdvertData(Parcel in) {
        this.impId = in.readString();
        this.styleId = in.readString();
        this.type = in.readString();
        this.orderId = in.readString();
        this.sid = in.readString();
        this.crid = in.readString();
        this.clickId = in.readString();
        this.source = in.readString();
        this.billType = in.readString();
        this.landingPageVersion = in.readLong();
        String extraStr = in.readString();
        // A null string means extra was absent. Otherwise the text is parsed back through Gson.
        if (extraStr != null) {
            // A fresh Gson turns the text back into a JsonObject; for example {"k":1} written by
            // writeToParcel comes back as an object whose k is 1.
            this.extra = new GsonBuilder().create().fromJson(extraStr, JsonObject.class);
        }
        // A null array written by writeTypedArray is read back as null, so an ad without
        // imptrackers stays without them.
        this.impTrackers = (AdImpTracker[]) in.createTypedArray(AdImpTracker.CREATOR);
        this.clickTrackers = in.createStringArray();
        // writeParcelable stores the class name ahead of the fields, so readParcelable needs a
        // ClassLoader that can load Config2; a null config was written as a null marker and comes
        // back null.
        this.config = (Config2) in.readParcelable(Config2.class.getClassLoader());
        this.appExt = (AppExt) in.readParcelable(AppExt.class.getClassLoader());
        this.entryStat = (EntryStat) in.readParcelable(EntryStat.class.getClassLoader());
        String adObjectJson = in.readString();
        if (adObjectJson != null) {
            this.adObject = AdObject.parse(adObjectJson, this.styleId);
        }
    }

    /**
     * Gson can use this no-argument constructor when mapping JSON; every field starts null or 0
     * until mapping fills it.
     */
    public AdvertData() {
    }

    /**
     * The base check has no conditions; VerifiedAdvertData overrides it to demand a valid
     * adObject.
     */
    public boolean isValid() {
        return true;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.impId);
        dest.writeString(this.styleId);
        dest.writeString(this.type);
        dest.writeString(this.orderId);
        dest.writeString(this.sid);
        dest.writeString(this.crid);
        dest.writeString(this.clickId);
        dest.writeString(this.source);
        dest.writeString(this.billType);
        dest.writeLong(this.landingPageVersion);
        // extra goes out as its JSON text; null is written as a null string, which the reader's
        // null check uses to skip parsing.
        JsonElement extraJson = this.extra;
        dest.writeString(extraJson != null ? extraJson.toString() : null);
        dest.writeTypedArray(this.impTrackers, flags);
        dest.writeStringArray(this.clickTrackers);
        dest.writeParcelable(this.config, flags);
        dest.writeParcelable(this.appExt, flags);
        dest.writeParcelable(this.entryStat, flags);
        AdObject currentAdObject = this.adObject;
        // adObject is written only as AdObject.toJson text; an absent object writes null, which
        // the constructor reads as no adObject.
        if (currentAdObject != null) {
            dest.writeString(AdObject.toJson(currentAdObject));
        } else {
            dest.writeString(null);
        }
    }

    public final String toString() {
        // Arrays go through deepToString, so each tracker prints via its own toString and a null
        // array prints as null; config and appExt print Object's default form because those
        // classes do not override toString.
        return "AdvertData(impid=" + this.impId + ", styleId=" + this.styleId + ", type=" + this.type + ", orderId=" + this.orderId + ", sid=" + this.sid + ", crid=" + this.crid + ", clickId=" + this.clickId + ", source=" + this.source + ", billType=" + this.billType + ", landingPageVersion=" + this.landingPageVersion + ", extra=" + this.extra + ", imptrackers=" + Arrays.deepToString(this.impTrackers) + ", clickTrackers=" + Arrays.deepToString(this.clickTrackers) + ", config=" + this.config + ", appExt=" + this.appExt + ", entryStat=" + this.entryStat + ", adObject=" + this.adObject + ")";
    }

    /**
     * Wraps one entry_play string; the parcel holds just that string.
     */
    public static class EntryStat implements Parcelable {
        public static final Parcelable.Creator<EntryStat> CREATOR = new Parcelable.Creator<EntryStat>() {
            public EntryStat createFromParcel(Parcel in) {
                return new EntryStat(in);
            }

            public EntryStat[] newArray(int size) {
                return new EntryStat[size];
            }
        };
        @SerializedName("entry_play")
        private String entryPlay;

        public EntryStat(Parcel in) {
            this.entryPlay = in.readString();
        }

        public EntryStat() {
        }

        @Override // java.lang.Object
        public final String toString() {
            return "AdvertData.EntryStat(entryPlay=" + this.entryPlay + ")";
        }

        public final String getEntryPlay() {
            return this.entryPlay;
        }

        public final int describeContents() {
            return 0;
        }

        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.entryPlay);
        }
    }

    /**
     * Parcel order is bundle, appName, icon, which differs from the field order in the source; the
     * Parcel constructor and writeToParcel must keep that same order.
     */
    public static class AppExt implements Parcelable {
        public static final Parcelable.Creator<AppExt> CREATOR = new Parcelable.Creator<AppExt>() {
            public AppExt createFromParcel(Parcel in) {
                return new AppExt(in);
            }

            public AppExt[] newArray(int size) {
                return new AppExt[size];
            }
        };
        @SerializedName("app_name")
        private String appName;
        @SerializedName("bundle")
        private String bundle;
        @SerializedName("icon")
        private String icon;

        public AppExt(Parcel in) {
            this.bundle = in.readString();
            this.appName = in.readString();
            this.icon = in.readString();
        }

        public AppExt() {
        }

        public final int describeContents() {
            return 0;
        }

        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.bundle);
            dest.writeString(this.appName);
            dest.writeString(this.icon);
        }
    }

    /**
     * Impression tracker settings: minimum rate, minimum time, duplicate time and URLs, each
     * defaulting to 0 or null when its JSON key is absent.
     */
    public static class AdImpTracker implements Parcelable {
        public static final Parcelable.Creator<AdImpTracker> CREATOR = new Parcelable.Creator<AdImpTracker>() {
            public AdImpTracker createFromParcel(Parcel in) {
                return new AdImpTracker(in);
            }

            public AdImpTracker[] newArray(int size) {
                return new AdImpTracker[size];
            }
        };
        @SerializedName("imp_dup_time")
        private int impDupTime;
        @SerializedName("imp_min_rate")
        private float impMinRate;
        @SerializedName("imp_min_time")
        private int impMinTime;
        @SerializedName("urls")
        private String[] urls;

        /**
         * Reads the float, the two ints, then the URL array, in the order writeToParcel writes
         * them; reading an int where the float was written would yield the float's raw bits as a
         * wrong number.
         */
        public AdImpTracker(Parcel in) {
            this.impMinRate = in.readFloat();
            this.impMinTime = in.readInt();
            this.impDupTime = in.readInt();
            this.urls = in.createStringArray();
        }

        public AdImpTracker() {
        }

        public final String toString() {
            return "AdvertData.AdImpTracker(impMinRate=" + this.impMinRate + ", impMinTime=" + this.impMinTime + ", impDupTime=" + this.impDupTime + ", urls=" + Arrays.deepToString(this.urls) + ")";
        }

        public final String[] getUrls() {
            return this.urls;
        }

        public final int describeContents() {
            return 0;
        }

        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(this.impMinRate);
            dest.writeInt(this.impMinTime);
            dest.writeInt(this.impDupTime);
            dest.writeStringArray(this.urls);
        }
    }

    /**
     * Holds only show_time, parceled as a single int; an absent key leaves it 0.
     */
    public static class Config2 implements Parcelable {
        public static final Parcelable.Creator<Config2> CREATOR = new Parcelable.Creator<Config2>() {
            public Config2 createFromParcel(Parcel in) {
                return new Config2(in);
            }

            public Config2[] newArray(int size) {
                return new Config2[size];
            }
        };
        @SerializedName("show_time")
        private int showTime;

        public Config2(Parcel in) {
            this.showTime = in.readInt();
        }

        public Config2() {
        }

        public final int describeContents() {
            return 0;
        }

        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.showTime);
        }
    }
}
