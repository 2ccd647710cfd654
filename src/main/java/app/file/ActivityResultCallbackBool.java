package app.file;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import rg.Continuation;

public final class ActivityResultCallbackBool<O> implements ActivityResultCallback {
    public final Continuation<Boolean> continuation;

    public ActivityResultCallbackBool(Continuation<? super Boolean> continuation) {
        this.continuation = (Continuation<Boolean>) continuation;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Only Activity.RESULT_OK (-1) gives true; cancellation and every other result code give
        // false.
        this.continuation.resumeWith(Boolean.valueOf(((ActivityResult) obj).getResultCode() == -1));
    }
}
