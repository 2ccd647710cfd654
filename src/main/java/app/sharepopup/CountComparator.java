/*
 * Orders string keys ascending by the integer each maps to in the given map; a key missing from
 * the map sorts before any mapped key, so with {a=2, b=1} the order is b, a.
 */
package app.sharepopup;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.Map;

public final class CountComparator<T> implements Comparator {
    public final Map priorities;

    public CountComparator(Map map) {
        this.priorities = map;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Integer num = (Integer) this.priorities.get((String) obj);
        return ComparisonsKt.compareValues(num, (Integer) this.priorities.get((String) obj2));
    }
}
