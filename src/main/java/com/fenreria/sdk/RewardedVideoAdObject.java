/*
 * Maps the basic rewarded-video ad: title, button, description, video and countdown, without the
 * avatar icon that the numbered variants carry. Only the video and countdown have getters, the
 * pair AdObject.RewardedVideo requires; the other assets appear only in toString.
 */
package com.fenreria.sdk;

import annotations.AssetId;

/**
 * Relies on the base isValid, so it is accepted without any asset check.
 */
public class RewardedVideoAdObject extends AdObject implements AdObject.RewardedVideo {
    @AssetId(id = 1)
    private AdAsset.Text title;
    @AssetId(id = 3)
    private AdAsset.Button2 button;
    @AssetId(id = 8)
    private AdAsset.Text desc;
    @AssetId(id = 6)
    private AdAsset.Video video;
    @AssetId(id = 22)
    private AdAsset.TimeCount timeCount;

    public final AdAsset.TimeCount getTimeCount() {
        return timeCount;
    }

    public final AdAsset.Video getVideo() {
        return video;
    }

    @Override
    public final String toString() {
        return "RewardedVideoAdObject(" +
                "title=" + title +
                ", button=" + button +
                ", desc=" + desc +
                ", video=" + video +
                ", timeCount=" + timeCount +
                ")";
    }
}
