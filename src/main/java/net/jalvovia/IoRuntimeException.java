/*
 * Unchecked wrapper that carries an IOException as its cause.
 */
package net.jalvovia;

import java.io.IOException;

public final class IoRuntimeException extends RuntimeException {
    public IoRuntimeException(IOException cause) {
        super(cause);
    }
}
