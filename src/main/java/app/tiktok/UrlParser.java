/*
 * Contract for a site parser: test whether a URL is supported, fetch its video config, and give
 * the cookies.
 */
package app.tiktok;

import app.config3.ConfigSet;

public abstract class UrlParser {
    public abstract boolean isSupported(String url);

    public abstract ConfigSet fetchVideo(String url);

    public abstract String getCookies();
}
