/*
 * Keeps resource encoders in an ordered list and looks one up by the resource data class.
 */
package data.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import com.bumptech.glide.load.ResourceEncoder;

public final class ResourceEncoderRegistry {
    public final ArrayList<ResourceEncoderEntry<?>> encoders = new ArrayList<ResourceEncoderEntry<?>>();

    public static final class ResourceEncoderEntry<T> {
        public final Class<T> dataClass;
        public final ResourceEncoder<T> encoder;

        public ResourceEncoderEntry(@NonNull Class<T> dataClass, @NonNull ResourceEncoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }
    }

    /**
     * Returns the first entry, in list order, whose data class equals dataClass or is a supertype
     * of it, else null. For example, with entries for Object and then Bitmap, a Bitmap lookup gets
     * the Object encoder because it comes first.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public synchronized <Z> ResourceEncoder<Z> getEncoder(@NonNull Class<Z> dataClass) {
        int size = encoders.size();
        for(int i = 0; i < size; i++) {
            ResourceEncoderEntry<?> entry = encoders.get(i);
            if(entry.dataClass.isAssignableFrom(dataClass)) {
                return (ResourceEncoder<Z>) entry.encoder;
            }
        }
        return null;
    }
}
