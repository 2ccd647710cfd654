/*
 * Holds one object reference, fixed at construction, with no checks.
 */
package ads;

public final class ValueHolder {

    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
