/*
 * Base activity that launches an Intent for a result and routes the matching result to a single
 * pending listener. Only one request is tracked at a time: a new startForResult replaces the
 * pending listener, and both fields are cleared once the result for code 101 arrives.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ResultActivity extends Activity implements ResultLauncher {
    public ActivityResultListener pendingCallback;
    public Integer pendingRequestCode;

    @Override
    public final void startForResult(Intent intent, ActivityResultListener activityResultListener) {
        this.pendingRequestCode = 101;
        this.pendingCallback = activityResultListener;
        startActivityForResult(intent, 101);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        Integer num = this.pendingRequestCode;
        // Results for other request codes, or ones that arrive when nothing is pending, stop here
        // after super has seen them.
        if (num == null || num != i) {
            return;
        }
        if (this.pendingCallback != null) {
            this.pendingCallback.onResult(i, i2, intent);
            this.pendingCallback = null;
        }
        this.pendingRequestCode = null;
    }
}
