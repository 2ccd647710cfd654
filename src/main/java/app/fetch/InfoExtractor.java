package app.fetch;

import androidx.annotation.NonNull;

import app.config.CatchConfig;
import app.config2.AppConfig;
import app.config3.VideoInfo;

import videoapi.ApiLinkCatcher;

/**
 * Base class for extractors that turn a URL into a {@link VideoInfo}.
 */
public abstract class InfoExtractor {

    public CatchConfig config;

    /**
     * Subclasses supply this method. The index is fixed at construction, while config can be
     * reassigned.
     */
    public abstract VideoInfo extract(String url);

    public final int index;

    public InfoExtractor(@NonNull CatchConfig config, int index) {
        this.config = config;
        this.index = index;
    }

    /**
     * The in-app resolver for a "local..." config entry, by the name it reports its errors under;
     * null for any other name.
     */
    public static InfoExtractor createResolver(AppConfig appConfig, CatchConfig config) {
        if ("local_tikcat".equals(appConfig.contentName)) {
            return new ApiLinkCatcher(config, appConfig.timeout);
        }
        return null;
    }
}
