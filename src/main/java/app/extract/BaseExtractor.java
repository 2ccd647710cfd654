/*
 * Base for parsers turning a jsoup Document into a VideoInfo and NamedValue Pair, reporting events
 * through a shared CatchConfig.
 */
package app.extract;

import android.util.Pair;

import app.config.CatchConfig;
import app.config3.NamedValue;
import app.config3.VideoInfo;

import org.jsoup.nodes.Document;

import java.net.URI;
import java.net.URISyntaxException;

public abstract class BaseExtractor {
    public final CatchConfig client;

    public BaseExtractor(CatchConfig client) {
        this.client = client;
    }

    public abstract Pair<VideoInfo, NamedValue> parse(Document input);

    /**
     * Returns the URI path without scheme, host or query, or the input itself when it is not a
     * valid URI.
     */
    public static String extractPath(String url) {
        try {
            return new URI(url).getPath();
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return url;
        }
    }
}
