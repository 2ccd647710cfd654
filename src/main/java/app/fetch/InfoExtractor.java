package app.fetch;

import androidx.annotation.NonNull;

import app.config.CatchConfig;

import data.EyBaseDataInfo;

/**
 * Base class for extractors that turn a URL into an {@link EyBaseDataInfo}.
 */
public abstract class InfoExtractor {

    public CatchConfig config;

    /**
     * Subclasses supply this method. The index is fixed at construction, while config can be
     * reassigned.
     */
    public abstract EyBaseDataInfo extract(String url);

    public final int index;

    public InfoExtractor(@NonNull CatchConfig config, int index) {
        this.config = config;
        this.index = index;
    }

}
