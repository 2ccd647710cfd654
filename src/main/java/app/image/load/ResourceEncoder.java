package app.image.load;

import androidx.annotation.NonNull;

import app.recycle.Resource;

/**
 * Encodes a resource; the strategy chosen may depend on the given options.
 */
public interface ResourceEncoder<T> extends Encoder<Resource<T>> {
    @NonNull
    EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
