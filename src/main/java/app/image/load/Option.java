/*
 * Defines a named, typed setting with a default value and a hook that folds the setting's value
 * into a disk-cache key digest. Identity rests on the key string alone: equals and hashCode
 * compare only key, so two options with the same name but different defaults or updaters are
 * treated as the same map key. Options made with memory use the no-op updater, so they never
 * change a digest.
 */
package app.image.load;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

public final class Option<T> {
    public static final CacheKeyUpdater<Object> EMPTY_UPDATER = new CacheKeyUpdater<Object>() {
        @Override
        public final void update(@NonNull byte[] bArr, @NonNull Object obj, @NonNull MessageDigest messageDigest) {
        }
    };
    public final T defaultValue;
    /**
     * Filled lazily by Options.updateDiskCacheKey with the encoded key; volatile so the cached
     * bytes written by one thread are seen by others.
     */
    public volatile byte[] keyBytes;
    public final String key;
    public final CacheKeyUpdater<T> updater;

    public interface CacheKeyUpdater<T> {
        void update(@NonNull byte[] bArr, @NonNull T value, @NonNull MessageDigest messageDigest);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Option) {
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return "Option{key='" + this.key + '\'' + '}';
    }

    @NonNull
    public static <T> Option<T> memory(@NonNull String str, @NonNull T value) {
        return new Option<>(str, value, (CacheKeyUpdater<T>) EMPTY_UPDATER);
    }

    public Option(@NonNull String str, @Nullable T value, @NonNull CacheKeyUpdater<T> cacheKeyUpdater) {
        // Null or empty names are rejected because the name is the option's whole identity.
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = str;
        this.defaultValue = value;
        this.updater = cacheKeyUpdater;
    }
}
