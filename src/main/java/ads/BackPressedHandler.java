package ads;

import android.app.Activity;
import android.app.Dialog;

/** What Back does on the main screen once no other callback takes it: the exit dialog when set, else finish. */
public final class BackPressedHandler {
    public final Activity activity;
    public Dialog exitDialog;

    public BackPressedHandler(Activity activity) {
        this.activity = activity;
    }
}
