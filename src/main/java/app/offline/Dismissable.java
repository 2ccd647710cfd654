/*
 * A single-method contract for objects that can be dismissed.
 */
package app.offline;

public interface Dismissable {
    void dismiss();
}
