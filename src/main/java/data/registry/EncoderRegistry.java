/*
 * Keeps an ordered list pairing data classes with their Glide Encoder, with EncoderEntry as the
 * pair type and no lookup method.
 */
package data.registry;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import com.bumptech.glide.load.Encoder;

public final class EncoderRegistry {
    public final ArrayList<EncoderEntry> entries = new ArrayList<EncoderEntry>();

    public static final class EncoderEntry<T> {
        public final Class<T> dataClass;
        public final Encoder<T> encoder;

        public EncoderEntry(@NonNull Class<T> dataClass, @NonNull Encoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }
    }
}
