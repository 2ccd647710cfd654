/*
 * Asks a parse server for a video's details. The server base URL comes from a JVM system property,
 * and the page URL is sent as an encoded query parameter. Gson maps the JSON reply onto
 * ParsedVideo. The call blocks on the network, so it must run off the main thread.
 */
package app.parser;

import app.video.ParsedVideo;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class VideoParser {
    public static final String SERVER_PROPERTY = "app.parseServer";

    public static ParsedVideo parse(String url) throws IOException {
        // An unset or empty property fails before any request is made.
        String base = System.getProperty(SERVER_PROPERTY);
        if (base == null || base.isEmpty()) {
            throw new IOException("no parse server set (" + SERVER_PROPERTY + ")");
        }
        // base is used as given, so a trailing slash in it yields "//parse".
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "/parse?url=" + URLEncoder.encode(url, "UTF-8")).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            // Any status but 200 fails, even other 2xx codes. The 15000 ms timeouts raise
            // SocketTimeoutException.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("parse server answered " + connection.getResponseCode());
            }
            try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                // Gson returns null for an empty body, so callers may receive null.
                return new Gson().fromJson(in, ParsedVideo.class);
            }
        } finally {
            connection.disconnect();
        }
    }
}
