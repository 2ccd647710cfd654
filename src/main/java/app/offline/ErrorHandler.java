/*
 * Handles an error for an image request: prints the stack trace, then calls onFailure when the
 * request's callback reference is set and still holds a callback.
 */
package app.offline;

import java.lang.ref.Reference;
import java.util.Objects;

public final class ErrorHandler implements io.reactivex.functions.Consumer {
    public final ImageRequest owner;

    @Override
    public void accept(Object error) {
        ImageRequest request = this.owner;
        Throwable throwable = (Throwable) error;
        // A null owner throws before the trace is printed.
        Objects.requireNonNull(request);
        throwable.printStackTrace();
        Reference callbackRef = request.callback;
        if (callbackRef != null) {
            Callback callback = (Callback) callbackRef.get();
            if (callback != null) {
                callback.onFailure();
            }
        }
    }

    public ErrorHandler(ImageRequest owner) {
        this.owner = owner;
    }
}
