/*
 * Resumes a suspended coroutine with the content Uri passed to the scan-completed callback; the
 * scanned path string is ignored.
 */
package app.file;

import android.media.MediaScannerConnection;
import android.net.Uri;

import kotlin.coroutines.Continuation;

public final class MediaScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Continuation<Uri> continuation;

    public MediaScanCompletionListener(Continuation<? super Uri> continuation) {
        this.continuation = (Continuation<Uri>) continuation;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        this.continuation.resumeWith(uri);
    }
}
