package settings;

import android.view.View;

import app.ui.common.AndroidUtils;

import com.mopub.common.CloseableLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 means owner is a SettingsPopup; any other value means a CloseableLayout. Passing the
 * wrong owner type for the kind throws ClassCastException.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public DismissClickListener(Object obj, int i) {
        kind = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 0:
                SettingsPopup popup = (SettingsPopup) owner;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                // The popup is dismissed before the page opens, so it is not left showing over the
                // activity.
                popup.dismiss();
                AndroidUtils.openFacebookPage(popup.activity);
                break;
            default:
                CloseableLayout layout = (CloseableLayout) owner;
                int closeDelay = CloseableLayout.D;
                layout.a();
                return;
        }
    }
}
