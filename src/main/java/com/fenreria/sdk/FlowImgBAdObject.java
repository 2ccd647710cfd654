/*
 * Maps one image-based feed ad layout: title, tag, button, images, description, social text, ad
 * choices and sponsor, each tied to an asset id. Only the images decide validity; the other assets
 * may be missing.
 */
package com.fenreria.sdk;

import android.text.TextUtils;

import annotations.AssetId;

public class FlowImgBAdObject extends AdObject {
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
    @AssetId(id = 20)
    private AdAsset.Text social;
    @AssetId(id = 21)
    private AdAsset.AdChoices adchoices;
    @AssetId(id = 23)
    private AdAsset.Sponsor sponsor;

    @Override
    public final String toString() {
        return "FlowImgBAdObject(" +
                "title=" + title +
                ", tag=" + tag +
                ", button=" + button +
                ", images=" + images +
                ", desc=" + desc +
                ", social=" + social +
                ", adchoices=" + adchoices +
                ", sponsor=" + sponsor +
                ")";
    }

    // Valid when there is at least one image and every image has a URL
    @Override
    public final boolean isValid() {
        // A null Images asset, a null array or an empty array returns false at once. Otherwise the
        // loop rejects the ad at the first URL that is null or empty. Example: two images with
        // URLs "a" and "" fail on the second.
        if (images != null && images.getImages() != null && images.getImages().length >= 1) {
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
