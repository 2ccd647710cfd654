/*
 * Downloads a page with a fixed set of browser-like request headers, decodes a compressed body and
 * records the response cookies. It then parses the HTML into a jsoup Document. It also builds
 * three extractors from one CatchConfig, but fetchInfo does not use them. Any failure, such as a
 * malformed URL, a non-200 status, or an error during decoding or cookie saving, ends in a null
 * return.
 */
package app.fetch;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.brotli.dec.BrotliInputStream;

import app.config.CatchConfig;

import app.extract.BaseExtractor;
import app.extract.TikV1Extractor;
import app.extract.TikV2Extractor;
import app.extract.TikV3Extractor;

import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import org.jsoup.nodes.Document;

import org.jsoup.parser.HtmlTreeBuilder;
import org.jsoup.parser.Parser;

import app.video.AppUtils;

public final class ResultRepository {

    public final CookieSaver cookieSaver;
    public final List<BaseExtractor> extractors;

    public ResultRepository(@NonNull CookieSaver cookieSaver, @NonNull CatchConfig config) {
        this.cookieSaver = cookieSaver;
        // The list is fixed-size and keeps the V2, V3, V1 order given here.
        this.extractors = Arrays.asList(
                new TikV2Extractor(config),
                new TikV3Extractor(config),
                new TikV1Extractor(config)
        );
    }

    /**
     * A raw static HashMap shared by every instance, so headers are sent in no fixed order and
     * changing it affects all later requests.
     */
    public final static HashMap DEFAULT_HEADERS;

    static {
        DEFAULT_HEADERS = new HashMap<>();
        DEFAULT_HEADERS.put("authority", "www.tiktok.com");
        DEFAULT_HEADERS.put("accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9");
        DEFAULT_HEADERS.put("accept-language", "en-US,en;q=0.9");
        DEFAULT_HEADERS.put("cache-control", "no-cache");
        DEFAULT_HEADERS.put("pragma", "no-cache");
        DEFAULT_HEADERS.put("sec-ch-ua", "\" Not A;Brand\";v=\"99\", \"Chromium\";v=\"101\", \"Google Chrome\";v=\"101\"");
        DEFAULT_HEADERS.put("sec-ch-ua-mobile", "?0");
        DEFAULT_HEADERS.put("sec-ch-ua-platform", "\"macOS\"");
        DEFAULT_HEADERS.put("sec-fetch-dest", "document");
        DEFAULT_HEADERS.put("sec-fetch-mode", "navigate");
        DEFAULT_HEADERS.put("sec-fetch-site", "none");
        DEFAULT_HEADERS.put("sec-fetch-user", "?1");
        DEFAULT_HEADERS.put("upgrade-insecure-requests", "1");
        DEFAULT_HEADERS.put("user-agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/101.0.4951.64 Safari/537.36");
        // Because the request names these encodings itself, the body may arrive compressed in any
        // of them, which fetchInfo decodes by the content-encoding header.
        DEFAULT_HEADERS.put("Accept-Encoding", "gzip, deflate, br");
        DEFAULT_HEADERS.put("Connection", "keep-alive");
    }

    @Nullable
    public final Document fetchInfo(String url) {
        String body = null;
        HttpURLConnection connection = null;
        try {
            URL u = new URL(url);
            connection = (HttpURLConnection) u.openConnection();
            connection.setInstanceFollowRedirects(true);
            connection.setRequestMethod("GET");
            // The connection may take up to 15 seconds to open, and each read may wait up to 7.5
            // seconds.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(7500);
            for (String s : (Set<String>) DEFAULT_HEADERS.keySet()) {
                connection.setRequestProperty(s, (String) DEFAULT_HEADERS.get(s));
            }
            connection.connect();
            int responseCode = connection.getResponseCode();
            // Only status 200 yields a body; any other code, including other 2xx responses, is
            // logged and gives null.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // Decode the body according to the response's content encoding.
                String contentEncoding = connection.getHeaderField("content-encoding");
                InputStream inputStream = connection.getInputStream();
                // equalsIgnoreCase is false for a null header, so a response with no
                // content-encoding is read as it is. A value such as "GZIP" still matches.
                if ("br".equalsIgnoreCase(contentEncoding)) {
                    inputStream = new BrotliInputStream(inputStream);
                } else if ("gzip".equalsIgnoreCase(contentEncoding)) {
                    inputStream = new GZIPInputStream(inputStream);
                } else if ("deflate".equalsIgnoreCase(contentEncoding)) {
                    inputStream = new InflaterInputStream(inputStream);
                }
                // Cookies are saved before the body is read, so a JSONException here skips the
                // read and the method returns null.
                cookieSaver.saveCookies(connection);
                body = AppUtils.readStreamToString(inputStream);
            } else {
                String errorResult = AppUtils.readStreamToString(connection.getErrorStream());
                Log.d("get info", "Error (" + responseCode + ") : " + errorResult);
            }
        } catch (Exception e) {
            // Exceptions are only printed, and body stays null so the method returns null.
            e.printStackTrace();
        } finally {
            // The disconnect runs in finally, after the body has been fully read into a string.
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (body != null) {
            // The body is parsed with an empty base URI, so relative links in the Document are not
            // resolved to absolute ones.
            final HtmlTreeBuilder treeBuilder = new HtmlTreeBuilder();
            return new Parser(treeBuilder).parseInput(new StringReader(body), "");
        }
        return null;
    }

}
