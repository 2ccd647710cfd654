/*
 * Holds a parsed ad as an array of assets plus a link, with static helpers that build it from JSON
 * and turn it back into JSON. parse hands the parsed JSON tree and a show type to
 * AdConfigConverter, which returns the object. toJson writes it back using the same underscore
 * naming policy. Subclasses add typed asset fields and may override isValid; the base rule accepts
 * every instance. Only the link, with its nested install check, goes through a Parcel, so an
 * object read back from a parcel has no assets.
 */
package com.fenreria.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import app.offline.AdConfigConverter;

import java.util.Arrays;


public class AdObject implements Parcelable {
    @SerializedName("assets")
    private AdAsset[] assets;
    @SerializedName("link")
    private Link link;

    /**
     * Returns null instead of throwing when anything fails. Malformed JSON makes parseString
     * throw, and any exception from the converter is caught the same way, printed and swallowed.
     * Callers must check for null before using the result.
     */
    public static AdObject parse(String jsonString, String adShowType) {
        try {
            // Gson that maps field names to lower_case_with_underscores JSON names
            Gson gson = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create();

            // Parse the JSON string to a JsonElement
            JsonElement jsonElement = com.google.gson.JsonParser.parseString(jsonString);
            // Convert the JsonElement to the ad object for the given show type
            AdObject adObject = AdConfigConverter.parseNativeConfig(gson, jsonElement, adShowType);
            return adObject;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public boolean isValid() {
        // Base rule: every instance counts as valid. Subclasses that need images or a video
        // override this.
        return true;
    }

    public static String toJson(AdObject adObject) {
        // Gson that maps field names to lower_case_with_underscores JSON names
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
        try {
            // Serialize the ad object to a JSON string
            String jsonString = gson.toJsonTree(adObject).toString();
            return jsonString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String toString() {
        // deepToString prints each asset through its own toString, and prints null when assets was
        // never set.
        return "AdObject(" +
                "assets=" + Arrays.deepToString(assets) +
                ", link=" + link +
                ")";
    }

    public final AdAsset[] getAssets() {
        return assets;
    }

    public final Link getLink() {
        return link;
    }

    /**
     * Implemented by the rewarded-video ad objects, each of which carries its video and countdown.
     */
    public interface RewardedVideo {
        AdAsset.Video getVideo();

        AdAsset.TimeCount getTimeCount();
    }

    /**
     * Builds a base AdObject through the Parcel constructor, so the result holds only the link.
     */
    public static final Creator<AdObject> CREATOR = new Creator<AdObject>() {
        @Override
        public AdObject createFromParcel(Parcel parcel) {
            return new AdObject(parcel);
        }

        @Override
        public AdObject[] newArray(int size) {
            return new AdObject[size];
        }
    };

    /**
     * Subclasses' implicit constructors chain here; assets and link start out null.
     */
    public AdObject() {
    }

    public AdObject(Parcel parcel) {
        // Only the link is written to the parcel
        link = parcel.readParcelable(Link.class.getClassLoader());
    }

    @Override
    public final int describeContents() {
        // Nothing in the parcel carries file descriptors, so no content flags are set.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Must stay in step with the Parcel constructor, which reads back this single entry. A
        // null link is written as null and read back as null.
        parcel.writeParcelable(link, flags);
    }

    public static class Link implements Parcelable {
        @SerializedName("url")
        private String url;

        @SerializedName("landingtype")
        private int landingType;

        @SerializedName("trusted")
        private boolean trusted;

        @SerializedName("check_install")
        private InstallCheck checkInstall;

        /**
         * Stays true when the JSON has no analytic key, so only an explicit false turns it off.
         */
        @SerializedName("analytic")
        private boolean analytic = true;

        @SerializedName("market_url")
        private String marketUrl;

        @SerializedName("open_type")
        private int openType;
        
        public final String getUrl() {
            return url;
        }

        public final String getMarketUrl() {
            return marketUrl;
        }

        public final int getOpenType() {
            return openType;
        }

        // Used by Gson so that field initializers such as `analytic = true` run.
        private Link() {
        }

        public static final Creator<Link> CREATOR = new Creator<Link>() {
            @Override
            public Link createFromParcel(Parcel parcel) {
                return new Link(parcel);
            }

            @Override
            public Link[] newArray(int size) {
                return new Link[size];
            }
        };

        /**
         * Reads fields in exactly the order writeToParcel writes them. Each boolean arrives as one
         * byte, and any nonzero byte means true. Reordering one method without the other shifts
         * every later read.
         */
        public Link(Parcel parcel) {
            this.url = parcel.readString();
            this.landingType = parcel.readInt();
            this.trusted = parcel.readByte() != 0;
            this.checkInstall = parcel.readParcelable(InstallCheck.class.getClassLoader());
            this.analytic = parcel.readByte() != 0;
            this.marketUrl = parcel.readString();
            this.openType = parcel.readInt();
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.url);
            parcel.writeInt(this.landingType);
            parcel.writeByte((byte) (this.trusted ? 1 : 0));
            parcel.writeParcelable(this.checkInstall, flags);
            parcel.writeByte((byte) (this.analytic ? 1 : 0));
            parcel.writeString(this.marketUrl);
            parcel.writeInt(this.openType);
        }

        /**
         * Optional install check with a package name, a timeout and a frequency. It is parcelled
         * as one string then two ints, in the same order the constructor reads them.
         */
        public static class InstallCheck implements Parcelable {
            @SerializedName("package_name")
            private String packageName;

            @SerializedName("timeout")
            private int timeout;

            @SerializedName("freq")
            private int freq;

            public static final Creator<InstallCheck> CREATOR = new Creator<InstallCheck>() {
                @Override
                public InstallCheck createFromParcel(Parcel parcel) {
                    return new InstallCheck(parcel);
                }

                @Override
                public InstallCheck[] newArray(int size) {
                    return new InstallCheck[size];
                }
            };

            public InstallCheck(Parcel parcel) {
                packageName = parcel.readString();
                timeout = parcel.readInt();
                freq = parcel.readInt();
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final void writeToParcel(Parcel parcel, int flags) {
                parcel.writeString(packageName);
                parcel.writeInt(timeout);
                parcel.writeInt(freq);
            }
        }
    }
}
