/*
 * Maps a feed ad layout with the same assets as the single-image one except social text, but it
 * requires three or more images. Validity depends only on the images.
 */
package com.fenreria.sdk;

import android.text.TextUtils;

import annotations.AssetId;

public class FlowImgSThreeAdObject extends AdObject {
    @AssetId(id = 1)
    private AdAsset.Text title;
    @AssetId(id = 2)
    private AdAsset.Tag tag;
    @AssetId(id = 3)
    private AdAsset.Button2 button;
    @AssetId(id = 4)
    private AdAsset.Images images;
    @AssetId(id = 8)
    private AdAsset.Text desc;
    @AssetId(id = 21)
    private AdAsset.AdChoices adchoices;
    @AssetId(id = 23)
    private AdAsset.Sponsor sponsor;

    @Override
    public final String toString() {
        return "FlowImgSThreeAdObject(" +
                "title=" + title +
                ", tag=" + tag +
                ", button=" + button +
                ", images=" + images +
                ", desc=" + desc +
                ", adchoices=" + adchoices +
                ", sponsor=" + sponsor +
                ")";
    }

    // Valid when there are at least three images and every image has a URL
    @Override
    public final boolean isValid() {
        // Fewer than three entries fail before any URL is read. Example: three images whose third
        // URL is empty pass the count check, then return false in the loop. Four filled URLs
        // return true.
        if (images != null && images.getImages() != null && images.getImages().length >= 3) {
            AdAsset.Image[] imgs = images.getImages();
            for (AdAsset.Image i : imgs) {
                if (TextUtils.isEmpty(i.getUrl())) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
