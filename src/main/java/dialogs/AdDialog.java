package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A plain dialog whose content is the container the native ad view goes into. */
public final class AdDialog extends Dialog {
    public final ViewGroup container;

    public AdDialog(Activity activity) {
        super(activity);
        container = new FrameLayout(activity);
        setContentView(container);
    }
}
