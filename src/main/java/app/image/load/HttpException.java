/*
 * Wraps a failed HTTP exchange as an IOException whose message ends with the status code.
 */
package app.image.load;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class HttpException extends IOException {
    public HttpException(String str, int i, @Nullable Throwable th) {
        super(str + ", status code: " + i, th);
    }
}
