/*
 * Mutable holder for a single name string, built by ConfigFactory from a remote fallback value.
 */
package app.config3;

public final class NamedValue {
    public String name;

    public NamedValue(String name) {
        this.name = name;
    }
}
