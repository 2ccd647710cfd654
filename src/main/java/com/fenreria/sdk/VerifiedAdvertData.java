/*
 * Keeps AdvertData's parcel layout and JSON mapping but rebuilds itself through its own CREATOR,
 * and counts as valid only when it has an adObject that is itself valid. Its Parcel constructor
 * and writeToParcel repeat the parent's field order step for step, so any change to that order has
 * to be made in both classes.
 */
package com.fenreria.sdk;

import com.google.gson.JsonObject;

import com.google.gson.JsonElement;
import com.google.gson.GsonBuilder;

import android.os.Parcel;
import android.os.Parcelable;


public class VerifiedAdvertData extends AdvertData {
    /**
     * writeParcelable records the runtime class name, so readParcelable finds this CREATOR and
     * rebuilds a VerifiedAdvertData rather than a plain AdvertData.
     */
    public static final Parcelable.Creator<VerifiedAdvertData> CREATOR = new Parcelable.Creator<VerifiedAdvertData>() {
        public VerifiedAdvertData createFromParcel(Parcel in) {
            return new VerifiedAdvertData(in);
        }

        public VerifiedAdvertData[] newArray(int size) {
            return new VerifiedAdvertData[size];
        }
    };

    /**
     * The implicit super() call runs AdvertData's empty constructor, not its Parcel constructor,
     * so the parcel is read exactly once, here.
     */
    public VerifiedAdvertData(Parcel in) {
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
        String extra = in.readString();
        if (extra != null) {
            this.extra = new GsonBuilder().create().fromJson(extra, JsonObject.class);
        }
        this.impTrackers = (AdvertData.AdImpTracker[]) in.createTypedArray(AdvertData.AdImpTracker.CREATOR);
        this.clickTrackers = in.createStringArray();
        this.config = (AdvertData.Config2) in.readParcelable(AdvertData.Config2.class.getClassLoader());
        this.appExt = (AdvertData.AppExt) in.readParcelable(AdvertData.AppExt.class.getClassLoader());
        this.entryStat = (AdvertData.EntryStat) in.readParcelable(AdvertData.EntryStat.class.getClassLoader());
        String adObjectJson = in.readString();
        if (adObjectJson != null) {
            // parse gets the styleId read second above, so that read must stay before this step.
            this.adObject = AdObject.parse(adObjectJson, this.styleId);
        }
    }

    public VerifiedAdvertData() {
    }

    @Override // com.fenreria.sdk.AdvertData
    public final boolean isValid() {
        // With no adObject the result is false; otherwise the answer comes from
        // adObject.isValid().
        AdObject currentAdObject = this.adObject;
        return currentAdObject != null && currentAdObject.isValid();
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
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
        JsonElement extraJson = this.extra;
        dest.writeString(extraJson != null ? extraJson.toString() : null);
        dest.writeTypedArray(this.impTrackers, flags);
        dest.writeStringArray(this.clickTrackers);
        dest.writeParcelable(this.config, flags);
        dest.writeParcelable(this.appExt, flags);
        dest.writeParcelable(this.entryStat, flags);
        AdObject currentAdObject = this.adObject;
        if (currentAdObject != null) {
            dest.writeString(AdObject.toJson(currentAdObject));
        } else {
            dest.writeString(null);
        }
    }
}
