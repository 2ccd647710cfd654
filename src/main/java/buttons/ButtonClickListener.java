/*
 * One listener class serves dialog buttons, and the target must be a Dialog because it is cast
 * without a check.
 */
package buttons;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

// Shared click listener; kind 2 dismisses the dialog, kind 3 also finishes its activity.
public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ButtonClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // A target that is not a Dialog throws ClassCastException on click.
        Dialog dialog = (Dialog) this.target;
        dialog.dismiss();
        // Every kind other than 3 only dismisses; a dialog without an owner activity is also only
        // dismissed.
        if (this.kind == 3) {
            Activity activity = dialog.getOwnerActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
