/*
 * Maps a splash ad made of images only; each image needs a URL for the ad to count as valid.
 */
package com.fenreria.sdk;

import android.text.TextUtils;

import annotations.AssetId;

public class SplashImgAdObject extends AdObject {
    @AssetId(id = 4)
    private AdAsset.Images images;

    @Override
    public final String toString() {
        return "SplashImgAdObject(" +
                "images=" + images +
                ")";
    }

    // Valid when there is at least one image and every image has a URL
    @Override
    public final boolean isValid() {
        // Fails on a null asset, a null array or an empty array, then checks each URL. Example:
        // one image with URL "x" passes, and one with an empty URL fails.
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
