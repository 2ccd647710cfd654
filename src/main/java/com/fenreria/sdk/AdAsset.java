/*
 * Describes ad creative assets as plain models: an AdAsset pairs a numeric id with a raw JSON
 * object, and the nested classes give typed shapes for icons, images, videos, labelled texts, an
 * ad-choices badge, a button and a countdown interval. Fields carry Gson SerializedName keys and
 * have no setters, so values come from JSON mapping or, for Images and Image, from a Parcel.
 * Images parcels its array as a typed array of Image. Each Image writes url, w and h in that
 * order, and its Parcel constructor reads them back in the same order.
 */
package com.fenreria.sdk;

import com.google.gson.annotations.SerializedName;

import com.google.gson.JsonObject;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;



public final class AdAsset {
    /**
     * Kept as an untyped JsonObject, so any asset shape fits here; a missing key leaves it null,
     * and toString prints null.
     */
    @SerializedName("data")
    private JsonObject data;

    /**
     * Stays 0 when the JSON has no id key, since Gson leaves absent fields at their defaults.
     */
    @SerializedName("id")
    private int id;

    public final String toString() {
        return "AdAsset(id=" + this.id + ", data=" + this.data + ")";
    }

    public final JsonObject getData() {
        return this.data;
    }

    public final int getId() {
        return this.id;
    }

    public static final class Icon {
        @SerializedName("image")
        private String image;

        public final String toString() {
            return "AdAsset.Icon(image=" + this.image + ")";
        }

        public final String getImage() {
            return this.image;
        }
    }

    public static class Images implements Parcelable {
        /**
         * Android looks up this public static CREATOR field to rebuild Images from a Parcel;
         * newArray only allocates, leaving every slot null.
         */
        public static final Parcelable.Creator<Images> CREATOR = new Parcelable.Creator<Images>() {
            public Images createFromParcel(Parcel in) {
                return new Images(in);
            }

            public Images[] newArray(int size) {
                return new Images[size];
            }
        };
        @SerializedName("images")
        private Image[] images;

        public final String toString() {
            // deepToString prints each Image through its own toString and prints null for a null
            // array.
            return "AdAsset.Images(images=" + Arrays.deepToString(this.images) + ")";
        }

        public Images(Parcel in) {
            // createTypedArray reads the length written by writeTypedArray and then each element
            // through Image.CREATOR; a null array written by writeToParcel comes back as null.
            this.images = (Image[]) in.createTypedArray(Image.CREATOR);
        }

        public final Image[] getImages() {
            return this.images;
        }

        public final int describeContents() {
            return 0;
        }

        public final void writeToParcel(Parcel dest, int flags) {
            // Only the images array is written, so a new field has to be written here and read in
            // the constructor above at the same position.
            dest.writeTypedArray(this.images, flags);
        }
    }

    public static class Image implements Parcelable {
        public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
            public Image createFromParcel(Parcel in) {
                return new Image(in);
            }

            public Image[] newArray(int size) {
                return new Image[size];
            }
        };
        @SerializedName("h")
        private int h;
        @SerializedName("url")
        private String url;
        @SerializedName("w")
        private int w;

        /**
         * Reads url, then w, then h, mirroring writeToParcel; swapping w and h in only one of the
         * two places would silently exchange width and height, so a 320 by 50 image would come
         * back as 50 by 320.
         */
        public Image(Parcel in) {
            this.url = in.readString();
            this.w = in.readInt();
            this.h = in.readInt();
        }

        /**
         * Lets instances be built without a Parcel; all fields start as null or 0.
         */
        public Image() {
        }

        public final String toString() {
            return "AdAsset.Image(url=" + this.url + ", w=" + this.w + ", h=" + this.h + ")";
        }

        public final String getUrl() {
            return this.url;
        }

        public final int describeContents() {
            return 0;
        }

        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
            dest.writeInt(this.w);
            dest.writeInt(this.h);
        }
    }

    /**
     * Holds text, color, link and image for the ad-choices badge; this class exposes them only
     * through toString.
     */
    public static final class AdChoices {
        @SerializedName("color")
        private String color;
        @SerializedName("img")
        private String img;
        @SerializedName("text")
        private String text;
        @SerializedName("url")
        private String url;

        public final String toString() {
            return "AdAsset.AdChoices(text=" + this.text + ", color=" + this.color + ", url=" + this.url + ", img=" + this.img + ")";
        }
    }

    public static final class Sponsor {
        @SerializedName("color")
        private String color;
        @SerializedName("text")
        private String text;

        public final String toString() {
            return "AdAsset.Sponsor(text=" + this.text + ", color=" + this.color + ")";
        }
    }

    public static final class Tag {
        @SerializedName("color")
        private String color;
        @SerializedName("text")
        private String text;

        public final String toString() {
            return "AdAsset.Tag(text=" + this.text + ", color=" + this.color + ")";
        }
    }

    public static final class Text {
        @SerializedName("color")
        private String color;
        @SerializedName("text")
        private String text;

        public final String toString() {
            return "AdAsset.Text(text=" + this.text + ", color=" + this.color + ")";
        }

        public final String getText() {
            return this.text;
        }
    }

    /**
     * Only cover and url have getters; duration, autoplay, w and h default to 0 or false when
     * their keys are absent.
     */
    public static final class Video {
        @SerializedName("autoplay")
        private boolean autoplay;
        @SerializedName("cover")
        private String cover;
        @SerializedName("duration")
        private int duration;
        @SerializedName("h")
        private int h;
        @SerializedName("url")
        private String url;
        @SerializedName("w")
        private int w;

        public final String toString() {
            return "AdAsset.Video(duration=" + this.duration + ", autoplay=" + this.autoplay + ", cover=" + this.cover + ", url=" + this.url + ", w=" + this.w + ", h=" + this.h + ")";
        }

        public final String getCover() {
            return this.cover;
        }

        public final String getUrl() {
            return this.url;
        }
    }

    /**
     * interval defaults to 0 when the JSON omits it, so getInterval then returns 0.
     */
    public static final class TimeCount {
        @SerializedName("interval")
        private int interval;

        public final String toString() {
            return "AdAsset.TimeCount(interval=" + this.interval + ")";
        }

        public final int getInterval() {
            return this.interval;
        }
    }

    public static final class Button2 {
        @SerializedName("color")
        private String color;
        @SerializedName("stroke")
        private String stroke;
        @SerializedName("text")
        private String text;

        public final String toString() {
            return "AdAsset.Button(text=" + this.text + ", color=" + this.color + ", stroke=" + this.stroke + ")";
        }

        public final String getText() {
            return this.text;
        }
    }
}
