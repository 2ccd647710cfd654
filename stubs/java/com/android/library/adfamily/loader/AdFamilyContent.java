// Stand-in for the house ad library (com.android.library.adfamily): one house ad as the ad server describes it.
package com.android.library.adfamily.loader;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.ImageView;

import org.json.JSONException;
import org.json.JSONObject;

import app.util3.ImageLoader;

public class AdFamilyContent implements Parcelable {
    public final String json;
    public String iconUrl;
    public String imageUrl;
    public String mediaUrl;
    public String title;
    public String headline;
    public String body;
    public String callToAction;
    public String link;
    public float rating;
    public int ratingCount;
    public int downloadCount;

    public AdFamilyContent(JSONObject object) {
        json = object.toString();
        iconUrl = object.optString("iconUrl");
        imageUrl = object.optString("imageUrl");
        mediaUrl = object.optString("mediaUrl", imageUrl);
        title = object.optString("title");
        headline = object.optString("headline", title);
        body = object.optString("body");
        callToAction = object.optString("callToAction");
        link = object.optString("link");
        rating = (float) object.optDouble("rating", 0);
        ratingCount = object.optInt("ratingCount");
        downloadCount = object.optInt("downloadCount");
    }

    public void loadIcon(ImageView view) {
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoader.getInstance().display(view, iconUrl);
        }
    }

    public void handleClick(Activity activity) {
        open(activity);
    }

    public void open(Context context) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json);
    }

    public static final Creator<AdFamilyContent> CREATOR = new Creator<AdFamilyContent>() {
        @Override
        public AdFamilyContent createFromParcel(Parcel source) {
            try {
                return new AdFamilyContent(new JSONObject(source.readString()));
            } catch (JSONException e) {
                return null;
            }
        }

        @Override
        public AdFamilyContent[] newArray(int size) {
            return new AdFamilyContent[size];
        }
    };
}
