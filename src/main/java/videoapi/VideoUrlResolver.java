/*
 * Fetches a page through a ResultRepository built with a CookieSaver and the catch config. Each of
 * the repository's extractors is then tried in order on the document, and the first non-null
 * result is returned.
 */
package videoapi;

import android.content.Context;
import android.util.Pair;

import app.config.CatchConfig;
import app.config3.NamedValue;
import app.config3.VideoInfo;
import app.extract.BaseExtractor;
import app.fetch.CookieSaver;
import app.fetch.ResultRepository;

import org.jsoup.nodes.Document;

public final class VideoUrlResolver {
    public final ResultRepository repository;

    public VideoUrlResolver(Context context, CatchConfig config) {
        this.repository = new ResultRepository(new CookieSaver(context), config);
    }

    public Pair<VideoInfo, NamedValue> resolveVideo(String url) {
        Document document = repository.fetchInfo(url);
        if (document != null) {
            for (BaseExtractor extractor : repository.extractors) {
                Pair<VideoInfo, NamedValue> result = extractor.parse(document);
                if (result != null) {
                    return result;
                }
            }
        }
        // Null when the fetch gives no document or no extractor matches.
        return null;
    }
}
