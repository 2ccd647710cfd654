/*
 * Maps a rewarded-video ad with title, button, description, video, countdown and an avatar icon,
 * each tied to an asset id and exposed through getters. getVideo and getTimeCount implement
 * AdObject.RewardedVideo, so this type works wherever that interface is expected.
 */
package com.fenreria.sdk;

import annotations.AssetId;

/**
 * Uses the base isValid, so validation always passes regardless of assets. Anything reading the
 * video or countdown must allow for null.
 */
public class RewardedVideo4AdObject extends AdObject implements AdObject.RewardedVideo {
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
    @AssetId(id = 17)
    private AdAsset.Icon adAvatar;

    public final AdAsset.Icon getAdAvatar() {
        return adAvatar;
    }

    public final AdAsset.Button2 getButton() {
        return button;
    }

    public final AdAsset.Text getDesc() {
        return desc;
    }

    public final AdAsset.TimeCount getTimeCount() {
        return timeCount;
    }

    public final AdAsset.Text getTitle() {
        return title;
    }

    public final AdAsset.Video getVideo() {
        return video;
    }

    @Override
    public final String toString() {
        return "RewardedVideo4AdObject(" +
                "title=" + title +
                ", button=" + button +
                ", desc=" + desc +
                ", video=" + video +
                ", timeCount=" + timeCount +
                ", adAvatar=" + adAvatar +
                ")";
    }
}
