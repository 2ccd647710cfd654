/*
 * Checked exception type with no fields or behaviour of its own.
 */
package jsbridge;

public final class JsException extends Exception {
}
