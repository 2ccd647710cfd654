/*
 * Groups TranscoderEntry objects into named buckets. The keys list holds bucket order, since the
 * HashMap has none. getOrCreateBucket creates buckets and records their keys, and
 * getRegisteredResourceClasses walks the buckets in that order. Both methods synchronize on the
 * registry instance.
 */
package data.registry;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.bumptech.glide.load.ResourceDecoder;

public final class TranscoderRegistry {
    public final ArrayList<String> keys = new ArrayList<String>();
    public final HashMap<String, List<TranscoderEntry<?, ?>>>
            registry = new HashMap<String, List<TranscoderEntry<?, ?>>>();

    /**
     * Walks buckets in key order and entries in list order. It collects each resource class whose
     * entry accepts dataClass and that is a subtype of resourceClass, once each. For example,
     * entries (Object to Bitmap) and (InputStream to Drawable), queried with InputStream and
     * Object, give [Bitmap, Drawable].
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public synchronized  <T,R> List<Class<R>> getRegisteredResourceClasses(@NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
        ArrayList<Class<R>> result = new ArrayList<>();
        for(String key : keys) {
            List<TranscoderEntry<?, ?>> entries = registry.get(key);
            // A key listed without a map entry is skipped rather than failing.
            if(entries == null) {
                continue;
            }

            for(TranscoderEntry<?, ?> entry : entries) {
                if (entry.dataClass.isAssignableFrom(dataClass)
                        && resourceClass.isAssignableFrom(entry.resourceClass) && !result.contains(entry.resourceClass)) {
                    result.add((Class<R>) entry.resourceClass);
                }
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public synchronized List<TranscoderEntry<?, ?>> getOrCreateBucket(@NonNull String key) {
        if (!keys.contains(key)) {
            keys.add(key);
        }
        List<TranscoderEntry<?, ?>> entries = registry.get(key);
        if (entries == null) {
            entries = new ArrayList<>();
            registry.put(key, entries);
        }
        return entries;
    }

    public static final class TranscoderEntry<T, R> {
        public final Class<T> dataClass;
        public final Class<R> resourceClass;
        public final ResourceDecoder<T, R> transcoder;

        public TranscoderEntry(@NonNull Class<T> dataClass, @NonNull Class<R> resourceClass,
                        ResourceDecoder<T, R> transcoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.transcoder = transcoder;
        }
    }
}
