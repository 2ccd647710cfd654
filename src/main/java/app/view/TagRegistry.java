/*
 * Defines DEFAULT as 0, and its static initializer creates one instance when the class loads.
 */
package app.view;

import java.util.HashMap;

public final class TagRegistry {
    public static final int DEFAULT = 0;

    static {
        new TagRegistry();
    }

    public TagRegistry() {
        new HashMap<>();
        new HashMap<>();
    }
}
