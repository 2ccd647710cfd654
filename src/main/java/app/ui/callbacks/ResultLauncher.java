/*
 * Lets a caller start an Intent and receive its result through an ActivityResultListener.
 */
package app.ui.callbacks;

import android.content.Intent;

public interface ResultLauncher {
    void startForResult(Intent intent, ActivityResultListener activityResultListener);
}
