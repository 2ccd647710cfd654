package app.offline;

import java.util.HashMap;

public final class SingletonRegistry {

    public static final Object lock;
    public static volatile SingletonRegistry instance;
    public HashMap entries;

    public SingletonRegistry() {
        this.entries = new HashMap();
    }

    /**
     * Created lazily on the first call. The null check runs outside the lock, and is
     * repeated inside it.
     */
    public static SingletonRegistry getInstance() {
        if (SingletonRegistry.instance == null) {
            synchronized (SingletonRegistry.lock) {
                if (SingletonRegistry.instance == null) {
                    SingletonRegistry.instance = new SingletonRegistry();
                }
            }
        }
        return SingletonRegistry.instance;
    }

    static {
        lock = new Object();
    }
}
