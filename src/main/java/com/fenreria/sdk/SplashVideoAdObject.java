/*
 * Maps a splash ad holding a single video asset, valid only when that video has a non-empty URL.
 */
package com.fenreria.sdk;

import android.text.TextUtils;

import annotations.AssetId;

public class SplashVideoAdObject extends AdObject {
    @AssetId(id = 6)
    private AdAsset.Video video;

    @Override
    public final String toString() {
        return "SplashVideoAdObject(" +
                "video=" + video +
                ")";
    }

    @Override
    public final boolean isValid() {
        // The null check comes first, so getUrl is never called on a missing video.
        return video != null && !TextUtils.isEmpty(video.getUrl());
    }
}
