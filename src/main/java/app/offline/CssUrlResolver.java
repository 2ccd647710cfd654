/*
 * For entries whose first element ends in ".css", reads the local file named by the second
 * element, collects every background or background-image url(...) reference in it, and resolves
 * each against baseUrl through OfflineHtmlLoader.resolveUrl. The unique resolved URLs each become
 * a StringMapper task, and the returned EventStream flattens the original item together with those
 * tasks. Any other entry, an unreadable file, or a stylesheet with no usable references yields a
 * one-element stream of the item itself.
 */
package app.offline;

import functional.Mapper;
import media.RingtoneSetter;
import reactive.EventStream;
import sources.RandomSources;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CssUrlResolver implements Mapper {
    public final OfflineHtmlLoader resourceResolver;
    public final String baseUrl;

    public CssUrlResolver(OfflineHtmlLoader resourceResolver, String baseUrl) {
        this.resourceResolver = resourceResolver;
        this.baseUrl = baseUrl;
    }

    @Override
    public Object apply(Object obj) {
        // The input must be a String array of at least two elements: element 0 is only tested for
        // the ".css" suffix, while element 1 is opened as a file path on disk.
        String[] item = (String[]) obj;
        String cssUrl = item[1];
        if (item[0].endsWith(".css")) {
            String baseUrl = this.baseUrl;
            // A HashSet keeps one copy of each resolved URL, so an image referenced by several
            // rules produces a single task.
            Set<String> set = new HashSet();
            String content = null;
            InputStream is = null;
            // A missing or unreadable file is only logged, and content stays null, so scanning is
            // skipped and the plain one-item stream is returned.
            try {
                is = new FileInputStream(cssUrl);
                content = RingtoneSetter.readText(is, EncodingUtils.getCharset());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (content != null) {
                // The group captures everything between the parentheses, so "background:
                // url(img/a.png)" yields "img/a.png", and quotes written inside the parentheses
                // stay part of the captured text.
                Pattern pattern = Pattern.compile("background(?:-image)?:\\s*url\\(([^)]+)\\)");
                Matcher matcher = pattern.matcher(content);
                while (matcher.find()) {
                    String url = matcher.group(1);
                    if (url != null && url.length() > 0) {
                        String absUrl = OfflineHtmlLoader.resolveUrl(baseUrl, url);
                        // References that resolveUrl cannot turn into an absolute URL are dropped,
                        // not passed on as tasks.
                        if (absUrl != null) {
                            set.add(absUrl);
                        }
                    }
                }
            }
            set.toString();
            Thread.currentThread().getName();
            // An empty set falls through to the final return, so a stylesheet without usable
            // references behaves like a non-CSS entry.
            if (set.size() > 0) {
                EventStream resourceTasks = EventStream.ofAll((String[]) set.toArray(new String[0]))
                        .map(new StringMapper(resourceResolver));
                EventStream aggregate =
                        EventStream.ofAll(EventStream.of(item), resourceTasks).flatten(RandomSources.DEFAULT, 2);
                return aggregate;
            }
        }
        return EventStream.of(item);
    }
}
