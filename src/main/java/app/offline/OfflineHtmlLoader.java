/*
 * Holds the state for loading one offline page: its url, the config being built, a result callback
 * and a completed flag. OfflineLoadFinishTask and OfflineLoadCallback read this state when the
 * load ends. Static helpers resolve resource references against the page url and gather resource
 * URLs from page HTML by tag. loadOfflineFile reads a cached page from the file cache and records
 * it as the config's html entry.
 */
package app.offline;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import util.DirectorySizeCalc;
import org.xml.sax.Attributes;

public final class OfflineHtmlLoader {

    public final HtmlFetcher resourceStore;
    public final OfflineConfigManager configStore;
    public final OfflineResourceStore fileCache;
    public final Context context;
    public String htmlUrl;
    public OfflineConfig configItem;
    /**
     * May be null; the finish paths check it before calling onLoaded or onFailed.
     */
    public LoadCallback listener;
    public boolean completed = false;

    public interface LoadCallback {
        void onLoaded(String hitUrl);

        void onFailed(String hitUrl);
    }

    /**
     * Normalises a raw attribute value, then resolves it against baseUrl. It returns null for
     * empty input, data URIs, a protocol-relative value whose base has no scheme, and a
     * root-relative value whose base does not parse.
     */
    public static String resolveUrl(String baseUrl, String src) {
        String rootPath;
        // Quotes are removed, backslashes become spaces, and then every space is dropped, so
        // "\"img\\a.png\"" becomes "imga.png".
        String url = src.replaceAll("\"", "")
                .replace('\\', ' ')
                .replaceAll(" ", "");

        if (TextUtils.isEmpty(src)) {
            return null;
        }
        if (url.startsWith("data:")) {
            return null;
        }
        if (url.startsWith("//")) {
            int schemeEnd = baseUrl.indexOf(':');
            return schemeEnd > 0 ? baseUrl.substring(0, schemeEnd + 1) + url : null;
        }
        if (url.startsWith("/")) {
            String domain = null;
            try {
                URL baseUrlWrap = new URL(baseUrl);
                String host = baseUrlWrap.getHost();
                if (host != null) {
                    int index = baseUrl.indexOf('/', baseUrl.indexOf(host) + host.length());
                    if (index >= 0 && index <= baseUrl.length()) {
                        domain = baseUrl.substring(0, index);
                    } else {
                        domain = baseUrlWrap.getProtocol() + "://" + baseUrlWrap.getAuthority();
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            if (domain == null) {
                return null;
            }
            rootPath = domain;
            url = rootPath + url;

        } else if (!url.startsWith("http")) {
            int index = baseUrl.lastIndexOf('/');
            if (index > 0 && index <= baseUrl.length()) {
                rootPath = baseUrl.substring(0, index + 1);
                url = rootPath + url;
            }
        }
        return url;
    }

    /**
     * preserveResourceType names tags to skip, for example {"img"}. The result is a set, so
     * repeated references count once, and unresolvable ones are left out.
     */
    public static Set<String> extractResourceUrls(final String baseUrl, final byte[] body, String[] preserveResourceType) {
        Set<String> excludes = new HashSet<>();
        if (preserveResourceType != null && preserveResourceType.length > 0) {
            excludes.addAll(Arrays.asList(preserveResourceType));
        }
        final Set<String> urls = new HashSet<>();
        String html = null;
        try {
            // UnsupportedEncodingException is an IOException, so a failed decode leaves html null
            // and the result empty.
            html = new String(body, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (html != null) {
            final boolean image = !excludes.contains("img");
            final boolean stylesheet = !excludes.contains("link");
            final boolean script = !excludes.contains("script");
            final boolean styleTag = !excludes.contains("style");

            HtmlTagHandler.TagCallback tagCallback = new HtmlTagHandler.TagCallback() {
                @Override
                public void onTag(boolean isOpen, String tag, Attributes attributes) {
                    // Only opening tags carry attributes worth reading. Link tags use href, while
                    // img, script and style use src.
                    if (!isOpen) {
                        return;
                    }
                    String url = null;
                    if ("img".equals(tag) && image) {
                        url = HtmlTagHandler.getAttribute(attributes, "src");
                    } else if ("link".equals(tag) && stylesheet) {
                        url = HtmlTagHandler.getAttribute(attributes, "href");
                    } else if ("script".equals(tag) && script) {
                        url = HtmlTagHandler.getAttribute(attributes, "src");
                    } else if ("style".equals(tag) && styleTag) {
                        url = HtmlTagHandler.getAttribute(attributes, "src");
                    }
                    if (url != null) {
                        url = resolveUrl(baseUrl, url);
                        if (url != null) {
                            urls.add(url);
                        }
                    }
                }
            };
            HtmlTagHandler tagHandler = new HtmlTagHandler(tagCallback);
            // The returned text is discarded; the call is made only for the tag callbacks it
            // drives.
            Html.fromHtml(html, null, tagHandler);
        }
        return urls;
    }

    /**
     * configItem must be set before this is called. If nothing is cached for url, it returns null
     * and leaves the config untouched. Otherwise the html entry is replaced before the read, so it
     * points at the file even if the read fails and null is returned.
     */
    public final byte[] loadOfflineFile(String url) {
        String cachePath = this.fileCache.cachePath;
        String cachedPath = FileCacheUtils.findCachedFile(cachePath, url, true);
        File file = cachedPath == null ? null : new File(cachedPath);
        if (file == null) {
            return null;
        }
        file.getName();

        OfflineConfig.AssetConfig offlineCache = new OfflineConfig.AssetConfig();
        offlineCache.setUrl(url);
        offlineCache.setPath(file.getPath());
        configItem.setHtml(offlineCache);

        FileInputStream is = null;
        try {
            is = new FileInputStream(file);
            return DirectorySizeCalc.readBytes(is);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed on every path, and a failed close is ignored so it cannot hide
            // the result.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // Do nothing.
                }
            }
        }
    }

    public OfflineHtmlLoader(Context context, OfflineConfigManager configStore, HtmlFetcher resourceStore,
                      OfflineResourceStore fileCache) {
        this.context = context;
        this.configStore = configStore;
        this.resourceStore = resourceStore;
        this.fileCache = fileCache;
    }

}
