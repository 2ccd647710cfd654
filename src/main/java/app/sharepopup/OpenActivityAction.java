package app.sharepopup;

import ah.Lambda;

import android.app.Activity;

import ng.Unit;

import wallpaper.WallpaperSetter;

import zg.Function0;

public final class OpenActivityAction extends Lambda implements Function0 {

    public final Activity activity;

    public final SharePopupWindow owner;

    public OpenActivityAction(Activity activity, SharePopupWindow owner) {
        super(0);
        this.activity = activity;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Uses the activity given to the constructor, not the popup's, together with the popup's
        // video path.
        WallpaperSetter.apply(activity, this.owner.videoInfo.filePath);
        return Unit.INSTANCE;
    }
}
