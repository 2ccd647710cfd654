/*
 * Holds cached value holders in a linked list and reports how many there are.
 */
package ads.video;

import app.offline.ValueHolder;

import java.util.LinkedList;

public final class CacheList {
    public final LinkedList<ValueHolder> items = new LinkedList<>();

    public final int size() {
        return items.size();
    }
}
