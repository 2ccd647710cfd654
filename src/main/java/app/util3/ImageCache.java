package app.util3;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * LRU image cache that evicts the least recently used entry when the maximum size is exceeded.
 */
public final class ImageCache extends LinkedHashMap<String, ImageLoader.ImageResult>{
    private static final int MAX_SIZE = 50;

    public ImageCache() {
        // With access order on, get() moves an entry to the newest position. Eviction therefore
        // drops the least recently read image, not the oldest insert.
        super(MAX_SIZE, 0.75f, true);
    }

    @Override
    public boolean removeEldestEntry(Map.Entry<String, ImageLoader.ImageResult> eldest) {
        // Checked after each put. The 51st distinct entry evicts the eldest, leaving 50.
        return size() > MAX_SIZE;
    }
}
