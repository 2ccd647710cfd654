package videoapi;

import androidx.core.app.AndroidXXApp;

import app.fetch.InfoExtractor;
import app.config3.VideoInfo;
import app.config.CatchConfig;
import app.video.AppUtils;
import app.video.TikTokUrlResolver;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.helper.Validate;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Collector;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;

public final class HtmlLinkCatcher extends InfoExtractor {

    public static final String pageUrl = AndroidXXApp.get(11);
    public static final String authorityHeader = AndroidXXApp.get(12);
    public static final String refererPrefix = AndroidXXApp.get(13);

    public HtmlLinkCatcher(CatchConfig config, int timeout) {
        super(config, timeout);
    }

    @Override
    public final VideoInfo extract(String url) {
        VideoInfo info = null;
        try {
            Element el = fetchDocument(url);
            String title = el.selectFirst(".videotikmate .center h1").text();
            String content = el.selectFirst(".videotikmate .center p").text();
            String img = el.selectFirst(".videotikmate .left img").attr("src");
            Validate.notEmpty("download-block");
            Elements dms = Collector.collect(new Evaluator.Id("download-block"), el);
            String link = null;
            Element download = dms.size() > 0 ? dms.get(0) : null;
            dms = download.select("a.abutton.is-success.is-fullwidth");
            for (int i = 0; i < dms.size(); i++) {
                String candidate = dms.get(i).attr("href");
                if (candidate != null) {
                    if (!candidate.contains("play.google.com")) {
                        if (AppUtils.isUrlReachable(candidate)) {
                            link = candidate;
                            break;
                        }
                    }
                }
            }
            if (link != null) {
                info = new VideoInfo(System.currentTimeMillis() + "");
                info.userName = title;
                info.caption = content;
                info.thumbnailUrl = img;
                info.videoUrl = link;
                return info;
            }
        } catch (Exception e) {
            config.reportError("local_mate", e.getMessage());
            e.printStackTrace();
        }
        return info;
    }

    public final Document fetchDocument(String url) throws IOException {
        Pattern pattern = Pattern.compile("(http|ftp|https)://([\\w_-]+(?:(?:\\.[\\w_-]+)+))([\\w.,@?^=%&:/~+#-]*[\\w@?^=%&/~+#-])");
        Matcher matcher = pattern.matcher(url);
        String vid = null;

        if (matcher.find()) {
            url = matcher.group(0);
        }

        vid = TikTokUrlResolver.matchTikTokUrl(url);

        if (vid == null) {
            try {
                String longUrl = TikTokUrlResolver.resolveRedirects(url);
                vid = TikTokUrlResolver.matchTikTokUrl(longUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String fname = null;
        if (vid != null) {
            String[] parts = vid.split("/");
            if (parts.length > 0) {
                fname = parts[parts.length - 1];
            }
        }
        String src = fname;

        int timeout = index;
        Connection connection = Jsoup.connect(pageUrl);
        connection.header("authority", authorityHeader);
        connection.header("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/93.0.4577.82 Safari/537.36");
        connection.header("referer", refererPrefix + src);
        connection.timeout(timeout);
        Document doc = connection.get();
        return doc;

    }
}
