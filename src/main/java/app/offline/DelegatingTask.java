package app.offline;

import java.io.File;

/**
 * Stores a downloaded file in the cache (kind 0).
 */
public final class DelegatingTask implements io.reactivex.functions.Function {

    @Override
    public Object apply(final Object input) {
        // Kind 0 stores a file. The types of first and second must match the casts for the kind.
        switch (kind) {
            case 0:
                return ((FileCache) first).storeFile((String) second, (File) input);
        }
        return null;
    }

    public final int kind;
    public final Object first;
    public final Object second;

    public DelegatingTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
