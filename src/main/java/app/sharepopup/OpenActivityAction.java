/*
 * Share-popup action that sets the popup's current video, by its file path, as the live wallpaper
 * using the activity passed in; unlike the delete action it leaves the popup open.
 */
package app.sharepopup;

import kotlin.jvm.internal.Lambda;

import android.app.Activity;

import kotlin.Unit;

import wallpaper.WallpaperSetter;

import kotlin.jvm.functions.Function0;

public final class OpenActivityAction extends Lambda<Unit> implements Function0<Unit> {

    public final Activity activity;

    public final SharePopupWindow owner;

    public OpenActivityAction(Activity activity, SharePopupWindow owner) {
        super(0);
        this.activity = activity;
        this.owner = owner;
    }

    @Override
    public final Unit invoke() {
        WallpaperSetter.setLiveWallpaper(activity, this.owner.videoInfo.path);
        return Unit.INSTANCE;
    }
}
