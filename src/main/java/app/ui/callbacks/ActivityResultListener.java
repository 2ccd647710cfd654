/*
 * Receives the request code, result code and data Intent of an activity result.
 */
package app.ui.callbacks;

import android.content.Intent;

public interface ActivityResultListener {
    void onResult(int i, int i2, Intent intent);
}
