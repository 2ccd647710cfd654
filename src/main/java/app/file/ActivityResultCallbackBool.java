/*
 * Resumes a suspended coroutine with the outcome of an activity result: true only when the result
 * code equals RESULT_OK (-1), otherwise false.
 */
package app.file;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.coroutines.Continuation;

public final class ActivityResultCallbackBool implements ActivityResultCallback<ActivityResult> {
    public final Continuation<Boolean> continuation;

    public ActivityResultCallbackBool(Continuation<? super Boolean> continuation) {
        this.continuation = (Continuation<Boolean>) continuation;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        // Any other code, such as RESULT_CANCELED (0), resumes with false.
        this.continuation.resumeWith(Boolean.valueOf(((ActivityResult) obj).getResultCode() == -1));
    }
}
