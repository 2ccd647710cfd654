/*
 * Unchecked wrapper that carries any Throwable as its cause.
 */
package net.jalvovia;

public final class NetworkRuntimeException extends RuntimeException {
    public NetworkRuntimeException(Throwable cause) {
        super(cause);
    }
}
