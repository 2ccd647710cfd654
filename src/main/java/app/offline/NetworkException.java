/*
 * An IOException that maps a numeric code onto an ErrorCode constant. Its message is built from
 * that constant's description plus an optional detail text.
 */
package app.offline;

import androidx.annotation.NonNull;

import java.io.IOException;

public final class NetworkException extends IOException {

    @NonNull
    public final ErrorCode code;
    public final String message;

    public NetworkException(final int n, final String message) {
        // A linear scan over the constants, in which the first constant whose value equals n wins.
        final ErrorCode[] values = ErrorCode.values();
        final int length = values.length;
        int i = 0;
        ErrorCode code;
        while (true) {
            if (i >= length) {
                // Unmatched codes are reported through UNKNOWN, which keeps the raw value.
                code = ErrorCode.UNKNOWN;
                code.value = n;
                break;
            }
            code = values[i];
            if (code.value == n) {
                break;
            }
            ++i;
        }
        this.code = code;
        this.message = message;
    }

    @Override
    public final String getMessage() {
        // Without detail text the message is the description alone. Otherwise the two are joined
        // with a colon and a space.
        if (this.message == null) {
            return this.code.description();
        }
        return this.code.description() + ": " + this.message;
    }

}
