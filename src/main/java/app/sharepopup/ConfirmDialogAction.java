/*
 * Confirmation action for the share popup: deletes the popup's current video through its
 * downloader, using the popup's activity, then dismisses the popup.
 */
package app.sharepopup;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ConfirmDialogAction extends Lambda<Unit> implements Function0<Unit> {

    public final SharePopupWindow owner;

    public ConfirmDialogAction(SharePopupWindow SharePopupWindow) {
        super(0);
        this.owner = SharePopupWindow;
    }

    @Override
    public final Unit invoke() {
        SharePopupWindow SharePopupWindow = this.owner;
        SharePopupWindow.downloader.delete(SharePopupWindow.activity, SharePopupWindow.videoInfo);
        // Dismissal happens only after the delete call returns.
        this.owner.dismiss();
        return Unit.INSTANCE;
    }
}
