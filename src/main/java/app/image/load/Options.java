/*
 * Maps Option keys to chosen values and serves as a Glide cache Key built from them. equals and
 * hashCode defer to the map. updateDiskCacheKey walks the entries in index order, letting each
 * option's updater feed its encoded key and the stored value into the digest.
 */
package app.image.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
    public final CachedHashCodeArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        for (int i = 0; i < this.values.size(); i++) {
            Option<?> option = this.values.keyAt(i);
            Object valueAt = this.values.valueAt(i);
            Option.CacheKeyUpdater updater = option.updater;
            // The key is encoded once with Key.CHARSET and kept on the Option, so every Options
            // instance holding that option reuses the same bytes.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(Key.CHARSET);
            }
            updater.update(option.keyBytes, valueAt, messageDigest);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + this.values + '}';
    }

    @Nullable
    public final <T> T getValue(@NonNull Option<T> option) {
        // Uses containsKey rather than a null check, so a key stored with a null value returns
        // null, not the option's default.
        return this.values.containsKey(option) ? (T) this.values.get(option) : option.defaultValue;
    }

    public final void putAll(@NonNull Options options) {
        // Entries whose key equals an existing one replace it, so the argument's values win.
        this.values.putAll((SimpleArrayMap) options.values);
    }
}
