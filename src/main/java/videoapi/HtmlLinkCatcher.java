/*
 * Scrapes a configured web page for a video's title, text, thumbnail and download link.
 * fetchDocument reduces the user's text to a URL and resolves it to a path. Its last segment goes
 * into the referer header of a GET for pageUrl; the user's URL itself is never requested. The
 * reply is parsed into a document; the charset comes from a BOM, the response header, a meta tag
 * or an XML declaration, in that order of precedence. extract then queries the document and
 * returns the first reachable link from the download block. Errors are reported under local_mate
 * and give null.
 */
package videoapi;

import androidx.core.app.AndroidXXApp;

import app.fetch.BaseExtractor;
import app.config3.VideoInfo;
import app.config.CatchConfig;
import app.video.AppUtils;
import app.video.TikTokUrlResolver;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.CharArrayReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import markup.l_2;
import markup.m_2;
import markup.p_2;

import p.k_2;

public final class HtmlLinkCatcher extends BaseExtractor {

    /**
     * All three values are looked up by fixed index when the class loads. pageUrl is the address
     * actually fetched; the other two only feed request headers.
     */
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
            ki.h_2 el = fetchDocument(url);
            String title = el.P(".videotikmate .center h1").Q();
            String content = el.P(".videotikmate .center p").Q();
            String img = el.P(".videotikmate .left img").a("src");
            k_2.i("download-block");
            // The first download-block element is taken, and its anchors with the listed classes
            // are the candidate links.
            mi.c_2 dms = mi.a_2.a(new mi.d_2.p_2("download-block"), el);
            String link = null;
            ki.h_2 download = dms.size() > 0 ? dms.get(0) : null;
            dms = download.O("a.abutton.is-success.is-fullwidth");
            // Candidates are tried in document order. The first one that has an href, does not
            // contain play.google.com and is reachable wins.
            for (int i = 0; i < dms.size(); i++) {
                String candidate = dms.get(i).a("href");
                if (candidate != null) {
                    if (!candidate.contains("play.google.com")) {
                        if (AppUtils.isUrlReachable(candidate)) {
                            link = candidate;
                            break;
                        }
                    }
                }
            }
            // With no qualifying link, info stays null. Any exception is reported with its message
            // under local_mate and also yields null.
            if (link != null) {
                info = new VideoInfo(System.currentTimeMillis() + "");
                info.title = title;
                info.content = content;
                info.image = img;
                info.link = link;
                return info;
            }
        } catch (Exception e) {
            config.reportError("local_mate", e.getMessage());
            e.printStackTrace();
        }
        return info;
    }

    public final ki.f_2 fetchDocument(String url) throws IOException {
        Pattern pattern = Pattern.compile("(http|ftp|https)://([\\w_-]+(?:(?:\\.[\\w_-]+)+))([\\w.,@?^=%&:/~+#-]*[\\w@?^=%&/~+#-])");
        Matcher matcher = pattern.matcher(url);
        String vid = null;

        if (matcher.find()) {
            url = matcher.group(0);
        }

        vid = TikTokUrlResolver.matchTikTokUrl(url);

        // If the URL does not match directly, redirects are followed and the final URL is matched.
        // A failure there is swallowed and leaves vid null.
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
            // The last path segment becomes src, so "a/b/123" gives "123". If vid is null, src is
            // null, and string concatenation puts the text "null" into the referer.
            String[] parts = vid.split("/");
            if (parts.length > 0) {
                fname = parts[parts.length - 1];
            }
        }
        String src = fname;

        // The inherited index value is the request timeout. The check below rejects negative
        // values; per its message, 0 means no limit.
        int timeout = index;
        ii.c_2.b_2 request = new ii.c_2.b_2();
        new ii.c_2.c_3();

        k_2.j(pageUrl, "Must supply a valid URL");

        String sUrl = pageUrl;
        try {
            // If rebuilding the URL fails, sUrl stays as the raw pageUrl.
            URL encodedUrl = ii.c_2.a(new URL(pageUrl));
            sUrl = encodedUrl.toExternalForm();
        } catch (Exception e) {
            // fall back to the unencoded URL
        }

        try {
            request.h(new URL(sUrl));
        } catch (MalformedURLException e) {
            // A malformed pageUrl becomes an IllegalArgumentException; extract's catch of
            // Exception still handles it.
            throw new IllegalArgumentException(androidx.appcompat.view.a_2.a("Malformed URL: ", pageUrl), e);
        }
        request.b = 1;

        request.e("authority", authorityHeader);
        request.e("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/93.0.4577.82 Safari/537.36");
        request.e("referer", refererPrefix + src);

        k_2.g(timeout >= 0, "Timeout milliseconds must be 0 (infinite) or greater");
        request.e = timeout;

        ii.c_2.c_3 res = ii.c_2.c_3.i(request, null);

        k_2.g(res.j, "Request must be executed (with .execute(), .get(), or .post() before parsing response");
        // If the response already holds its body in a buffer, the body is re-exposed as a new
        // stream and res.k is cleared, so the already-read check that follows does not reject it.
        if (res.e != null) {
            byte[] byteData = res.e.array();
            res.f = new ByteArrayInputStream(byteData);
            res.k = false;
        }
        k_2.e(res.k, "Input stream already read and parsed, cannot re-read.");

        InputStream input = res.f;
        String defaultCharset = res.h; // can be null
        String baseUrl = res.a.toExternalForm(); // the URL we actually ended up getting content from
        li.g_2 parser = ((ii.c_2.b_2) res.m).j;
        Pattern charsetPattern = ii.b_2.a;
        ki.f_2 doc;
        if (input != null) {
            ji.a_2 stream = ji.a_2.a(input, 0);
            try {
            // The mark lets the stream be reset to its start after the prefix is read, so a second
            // full parse sees every byte. The prefix must stay within the 32768 mark limit.
            stream.mark(32768);
            // The loop copies at most 5119 bytes. For example, reads of 4000 and then 2000 bytes
            // first lower remaining to 1119, then write just those 1119 and stop.
            int remaining = 5119;
            InputStream limited = ji.a_2.a(stream, 5119);
            Objects.requireNonNull(limited);

            byte[] readBuf = new byte[5119];
            ByteArrayOutputStream outstream = new ByteArrayOutputStream(5119);
            while (true) {
                int justRead = limited.read(readBuf);
                if (justRead == -1) {
                    break;
                }
                if (justRead >= remaining) {
                    outstream.write(readBuf, 0, remaining);
                    break;
                }
                remaining -= justRead;
                outstream.write(readBuf, 0, justRead);
            }
            ByteBuffer byteData2 = ByteBuffer.wrap(outstream.toByteArray());
            // One more byte is read after the prefix. -1 means the prefix already held the whole
            // body, and fullyRead becomes 1.
            int fullyRead = stream.read() == -1 ? 1 : 0;
            stream.reset();

            // read ahead and detect charset
            byteData2.mark();
            byte[] bom = new byte[4];
            // With fewer than 4 bytes the bom array stays all zeros, which matches no BOM case.
            if (byteData2.remaining() >= 4) {
                byteData2.get(bom);
                byteData2.rewind();
            }
            // look for BOM - overrides any other header or input
            ii.b_2.a_2 bomCharset;
            // Java bytes are signed, so -2 and -1 test 0xFE and 0xFF. Both byte orders are
            // accepted for UTF-32 and UTF-16.
            if (bom[0] == 0 && bom[1] == 0 && bom[2] == -2 && bom[3] == -1
                    || bom[0] == -1 && bom[1] == -2 && bom[2] == 0 && bom[3] == 0) {
                bomCharset = new ii.b_2.a_2("UTF-32", false);
            } else if (bom[0] == -2 && bom[1] == -1 || bom[0] == -1 && bom[1] == -2) {
                bomCharset = new ii.b_2.a_2("UTF-16", false);
            } else if (bom[0] == -17 && bom[1] == -69 && bom[2] == -65) {
                // Only the UTF-8 case sets the flag that later skips the decoded BOM character.
                bomCharset = new ii.b_2.a_2("UTF-8", true);
            } else {
                bomCharset = null;
            }
            // A BOM overrides the charset named in the response header.
            if (bomCharset != null) {
                defaultCharset = bomCharset.a;
            }
            // With no charset known, the prefix is parsed as UTF-8 to look for one declared in the
            // markup.
            if (defaultCharset == null) {
                try {
                    CharBuffer decode = Charset.forName("UTF-8").decode(byteData2);
                    if (decode.hasArray()) {
                        char[] chars = decode.array();
                        CharArrayReader reader = new CharArrayReader(chars, decode.arrayOffset() + decode.position(), decode.remaining());
                        doc = parser.a.d(reader, baseUrl, parser);
                    } else {
                        String rawDoc = decode.toString();
                        doc = parser.a.d(new StringReader(rawDoc), baseUrl, parser);
                    }
                } catch (hi.f_2 e) {
                    // The parse wrapper's cause is rethrown as an IOException.
                    throw (IOException) e.getCause();
                }
                // look for charset in http-equiv tag, meta charset tag, or xml declaration
                Iterator<ki.h_2> it = doc.O("meta[http-equiv=content-type], meta[charset]").iterator();
                String foundCharset = null;
                // The scan stops at the first meta element that yields a charset. For an
                // http-equiv element, its content attribute is passed through ii.b_2.a; otherwise
                // its charset attribute is read.
                while (it.hasNext()) {
                    l_2 next = it.next();
                    if (next.o("http-equiv")) {
                        foundCharset = ii.b_2.a(next.c("content"));
                    }
                    if (foundCharset == null && next.o("charset")) {
                        foundCharset = next.c("charset");
                    }
                    if (foundCharset != null) {
                        break;
                    }
                }
                // If no meta tag names a charset, the encoding attribute of an XML declaration in
                // the first node is used. That declaration may sit directly in the node or come
                // from a comment whose F() is true.
                if (foundCharset == null && doc.h() > 0) {
                    l_2 firstNode = doc.g(0);
                    ki.k_2 declaration;
                    if (firstNode instanceof p_2) {
                        declaration = (p_2) firstNode;
                    } else if (firstNode instanceof ki.d_2) {
                        ki.d_2 comment = (ki.d_2) firstNode;
                        if (comment.F()) {
                            declaration = comment.E();
                        } else {
                            declaration = null;
                        }
                    } else {
                        declaration = null;
                    }
                    if (declaration != null && declaration.C().equalsIgnoreCase("xml")) {
                        foundCharset = declaration.c("encoding");
                    }
                }
                String validated = ii.b_2.c(foundCharset);
                // The prefix parse is kept only when no charset other than UTF-8 was named and
                // fullyRead is 1. A 20000-byte page without a meta charset has fullyRead 0, so it
                // is parsed again in full.
                if (validated == null || validated.equalsIgnoreCase("UTF-8")) {
                    if (fullyRead == 0) {
                        doc = null;
                    }
                } else {
                    // Whitespace and quote marks are stripped, so "'ISO-8859-1'" becomes
                    // ISO-8859-1. Discarding doc forces a full reparse with this charset.
                    defaultCharset = validated.trim().replaceAll("[\"']", "");
                    doc = null;
                }
            } else {
                // A charset from the header or a BOM skips the prefix parse; the full parse below
                // uses that charset.
                k_2.j(defaultCharset, "Must set charset arg to character set of file to parse. Set to null to attempt to detect from HTML");
                doc = null;
            }

            if (doc == null) {
                // The full parse runs on the reset stream, which starts again at byte zero. UTF-8
                // is the default when nothing was detected.
                if (defaultCharset == null) {
                    defaultCharset = "UTF-8";
                }
                InputStreamReader bodyStream = new InputStreamReader(stream, defaultCharset);
                BufferedReader dataStream = new BufferedReader(bodyStream, 32768);
                // The decoded BOM is one character and would otherwise enter the document. Only
                // the UTF-8 case sets the flag; for UTF-16 and UTF-32 it stays false.
                if (bomCharset != null && bomCharset.b) { // if not null and bom, skip it
                    k_2.f(dataStream.skip(1L) == 1L);
                }
                try {
                    doc = parser.a.d(dataStream, baseUrl, parser);
                } catch (hi.f_2 e) {
                    throw (IOException) e.getCause();
                }
                // This charset is recorded on doc.H.A, and res.h is set from it at the end.
                Charset charset = Charset.forName(defaultCharset);
                doc.H.A = charset;
                if (!charset.canEncode()) {
                    // some charsets can read but not encode; switch to an encodable charset and update the meta el
                    Charset utf8 = Charset.forName("UTF-8");
                    ki.f_2.a_2 outputSettings = doc.H;
                    outputSettings.A = utf8;
                    int syntax = outputSettings.F;
                    // With syntax 1, the first meta charset is rewritten, or a new one is added to
                    // head if there is none. With syntax 2, an XML declaration at index 0 is
                    // updated, or a new one is inserted.
                    if (syntax == 1) {
                        mi.c_2 select = doc.O("meta[charset]");
                        l_2 firstCharsetMeta;
                        if (select.isEmpty()) {
                            firstCharsetMeta = null;
                        } else {
                            firstCharsetMeta = select.get(0);
                        }
                        if (firstCharsetMeta != null) {
                            firstCharsetMeta.d("charset", doc.H.A.displayName());
                        } else {
                            ki.h_2 head = doc.S(doc);
                            if (head != null) {
                                l_2 meta = new ki.h_2(li.h_2.a("meta", m_2.b(head).c), head.f(), null);
                                head.C(meta);
                                meta.d("charset", doc.H.A.displayName());
                            }
                        }
                        Iterator<ki.h_2> it2 = doc.O("meta[name=charset]").iterator();
                        while (it2.hasNext()) {
                            it2.next().y();
                        }
                    } else if (syntax == 2) {
                        l_2 firstNode = (l_2) doc.i().get(0);
                        if (firstNode instanceof p_2) {
                            ki.k_2 declaration = (p_2) firstNode;
                            if (declaration.C().equals("xml")) {
                                declaration.d("encoding", doc.H.A.displayName());
                                if (declaration.c("version") != null) {
                                    declaration.d("version", "1.0");
                                }
                            } else {
                                ki.k_2 declaration2 = new p_2("xml", false);
                                declaration2.d("version", "1.0");
                                declaration2.d("encoding", doc.H.A.displayName());
                                doc.b(0, declaration2);
                            }
                        } else {
                            ki.k_2 declaration3 = new p_2("xml", false);
                            declaration3.d("version", "1.0");
                            declaration3.d("encoding", doc.H.A.displayName());
                            doc.b(0, declaration3);
                        }
                    }
                }
            }
            // The stream is closed on both paths. On failure res.j() is also called before the
            // exception is rethrown, just as the success path calls it further down.
            stream.close();
            } catch (IOException | RuntimeException e) {
                stream.close();
                res.j();
                throw e;
            }
        } else {
            // A response with no body gives an empty document at baseUrl.
            doc = new ki.f_2(baseUrl);
        }
        res.h = doc.H.A.name();
        res.k = true;

        res.j();

        return doc;

    }
}
