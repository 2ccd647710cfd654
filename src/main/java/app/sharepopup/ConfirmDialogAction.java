package app.sharepopup;

import ah.Lambda;

import ng.Unit;

import zg.Function0;

public final class ConfirmDialogAction extends Lambda implements Function0 {

    public final SharePopupWindow owner;

    public ConfirmDialogAction(SharePopupWindow SharePopupWindow) {
        super(0);
        this.owner = SharePopupWindow;
    }

    @Override
    public final Object invoke() {
        SharePopupWindow SharePopupWindow = this.owner;
        // The download for the popup's video is requested before the popup is dismissed.
        SharePopupWindow.downloader.download(SharePopupWindow.activity, SharePopupWindow.videoInfo);
        this.owner.dismiss();
        return Unit.INSTANCE;
    }
}
