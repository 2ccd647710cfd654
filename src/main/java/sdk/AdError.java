package sdk;

/**
 * An error of the in-house ad SDK: a code and a message.
 */
public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "code: " + this.code + ", message: " + this.message;
    }
}
