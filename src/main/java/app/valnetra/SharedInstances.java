package app.valnetra;

import app.util.k_2;

public class SharedInstances {
    /**
     * Passed to the constructor of the reflectively loaded ValneTra implementation.
     */
    public static final MiscUtils defaultInstance = new MiscUtils();
    public static final k_2 defaultRegistry = new k_2();
}
