/*
 * Caches Glide LoadPath objects by MultiClassKey and holds a reusable key reference for building
 * lookups.
 */
package data.registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.util.MultiClassKey;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

public final class LoadPathCache {

    /**
     * One shared instance: every class is Object, and its single DecodePath lists no decoders and
     * uses a UnitTranscoder. Being static, it can be compared by identity.
     */
    public static final LoadPath<?, ?, ?> EMPTY_LOAD_PATH =
            new LoadPath(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(
                            new DecodePath(
                                    Object.class,
                                    Object.class,
                                    Object.class,
                                    Collections.emptyList(),
                                    new UnitTranscoder<>(),
                                    null)),
                    null);
    /**
     * androidx ArrayMap has no locking of its own, so callers sharing this cache must synchronize
     * access themselves.
     */
    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> loadPathMap = new ArrayMap<>();
    public final AtomicReference<MultiClassKey> lookupKey = new AtomicReference<>();
}
