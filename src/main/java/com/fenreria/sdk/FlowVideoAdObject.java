/*
 * Maps a feed ad that carries a video asset instead of images, plus title, tag, button,
 * description, social text, ad choices and sponsor. Validity rests on the video alone.
 */
package com.fenreria.sdk;

import android.text.TextUtils;

import annotations.AssetId;

public class FlowVideoAdObject extends AdObject {
    @AssetId(id = 1)
    private AdAsset.Text title;
    @AssetId(id = 2)
    private AdAsset.Tag tag;
    @AssetId(id = 3)
    private AdAsset.Button2 button;
    @AssetId(id = 6)
    private AdAsset.Video video;
    @AssetId(id = 8)
    private AdAsset.Text desc;
    @AssetId(id = 20)
    private AdAsset.Text social;
    @AssetId(id = 21)
    private AdAsset.AdChoices adchoices;
    @AssetId(id = 23)
    private AdAsset.Sponsor sponsor;

    @Override
    public final String toString() {
        return "FlowVideoAdObject(" +
                "title=" + title +
                ", tag=" + tag +
                ", button=" + button +
                ", video=" + video +
                ", desc=" + desc +
                ", social=" + social +
                ", adchoices=" + adchoices +
                ", sponsor=" + sponsor +
                ")";
    }

    @Override
    public final boolean isValid() {
        // The null check runs first, so getUrl is never called on a missing video. A URL that is
        // null or empty fails.
        return video != null && !TextUtils.isEmpty(video.getUrl());
    }
}
