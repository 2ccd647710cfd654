/*
 * Holds a reusable key reference and a map from Glide MultiClassKey to cached class lists, with no
 * methods of its own.
 */
package data.registry;

import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.util.MultiClassKey;

public final class DecodePathCache {
    public final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();
    public final ArrayMap<MultiClassKey, List<Class<?>>> cacheMap = new ArrayMap<>();
}
