// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk): MediaView.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
