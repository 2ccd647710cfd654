// Stand-in for the short-video site (video pages + media files) and for the parse server behind app.parser.VideoParser.
package catchserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Two small HTTP servers on 127.0.0.1.
 * <p>Site: {@code GET /<anything with the site domain>/@<user>/video/<id>[?form=sigi|sharing|next]} answers a video
 * page built from the request in one of the three forms the app's extractors read (SIGI_STATE ItemModule/UserModule,
 * sigi-persisted-data SharingVideoModule, __NEXT_DATA__ itemStruct; default sigi), or 404 when the site holds no
 * video with that id. {@code GET|HEAD /media/<id>/<file>} serves the files it holds (video.mp4 with a logo box,
 * video_nwm.mp4 without, cover.jpg, avatar.jpg, music.mp3), made with ffmpeg on first use, with Content-Length and
 * Range (206). Videos in {@link Site#LOGO_ONLY} are held only with the logo (no video_nwm.mp4).
 * <p>Parse: {@code GET /parse?url=<page url>} fetches the page (a link to the real site, {@code https://[www.]tiktok.com/...},
 * from the stand-in site under the same path and query), reads whichever form it has and answers
 * {"level":0,"primary":{"first".."eighth"},"fallback":{"name"}}; level 2 (let the device try) when the page can't be
 * read; "eighth" (the clean video) only when the site holds one.
 * <p>Run: {@code java -cp <gson jar> stubs/server/catchserver/CatchServers.java [sitePort] [parsePort] [ids]}, then
 * start the app with {@code -Dapp.parseServer=http://127.0.0.1:<parsePort>}.
 */
public final class CatchServers {
    public static final String DOMAIN = "www.tiktok.com";
    static final Pattern PAGE = Pattern.compile("/@([\\w.]+)/video/(\\d+)");
    static final Pattern MEDIA = Pattern.compile("^/media/(\\d+)/(video\\.mp4|video_nwm\\.mp4|cover\\.jpg|avatar\\.jpg|music\\.mp3)$");
    static final Pattern SITE_LINK = Pattern.compile("^https?://(?:www\\.)?tiktok\\.com(/.*)$");
    static final Pattern SCRIPT = Pattern.compile("<script[^>]*\\bid=\"(SIGI_STATE|sigi-persisted-data|__NEXT_DATA__)\"[^>]*>(.*?)</script>", Pattern.DOTALL);

    public static void main(String[] args) throws IOException {
        Site site = new Site(args.length > 0 ? Integer.parseInt(args[0]) : 8321,
                args.length > 2 ? args[2].split(",") : Site.DEFAULT_IDS);
        Parse parse = new Parse(args.length > 1 ? Integer.parseInt(args[1]) : 8322, "http://127.0.0.1:" + site.port());
        System.out.println("site:  http://127.0.0.1:" + site.port() + "/" + DOMAIN + "/@user/video/" + Site.DEFAULT_IDS[0]);
        System.out.println("parse: -Dapp.parseServer=http://127.0.0.1:" + parse.port());
    }

    /** The video site: pages built from the request, and the media files it holds. */
    public static final class Site {
        public static final String[] DEFAULT_IDS = {"7001", "7002", "7003"};
        /** Videos the site holds only with the logo: the app gets no clean link and removes the logo itself. */
        public static final Set<String> LOGO_ONLY = Set.of("7003");
        final Server server;
        final Set<String> ids;
        final File dir;

        public Site(int port, String... ids) throws IOException {
            this.ids = new HashSet<>(Arrays.asList(ids));
            this.dir = Files.createTempDirectory("site-media").toFile();
            dir.deleteOnExit();
            server = new Server(port, this::handle);
        }

        public int port() {
            return server.socket.getLocalPort();
        }

        public void stop() {
            server.stop();
        }

        /** Seconds of the video with this id (3, 4, 5, ...). */
        public static int duration(String id) {
            // Durations are invented from the id rather than taken from a real clip: 7001 % 3 is
            // 2, giving 5 seconds, while 7002 gives 3 and 7003 gives 4.
            return 3 + (int) (Long.parseLong(id) % 3);
        }

        void handle(Exchange ex) throws IOException {
            String path = ex.path;
            Matcher media = MEDIA.matcher(path);
            Matcher page = PAGE.matcher(path);
            if (media.matches() && ids.contains(media.group(1))
                    && !(LOGO_ONLY.contains(media.group(1)) && "video_nwm.mp4".equals(media.group(2)))) {
                serveFile(ex, file(media.group(1), media.group(2)));
            } else if (path.contains(DOMAIN.substring(4)) && page.find() && ids.contains(page.group(2))) {
                String base = "http://" + ex.header("Host");
                ex.headers.put("Set-Cookie", "tt_chain_token=" + UUID.randomUUID() + "; Path=/; HttpOnly");
                send(ex, 200, "text/html; charset=utf-8",
                        page(base, page.group(1), page.group(2), query(ex.rawQuery, "form")));
            } else {
                send(ex, 404, "text/html; charset=utf-8", "<html><body><p>Video currently unavailable</p></body></html>");
            }
        }

        /** The page of one video, in form "sigi" (default), "sharing" or "next". */
        public static String page(String base, String user, String id, String form) {
            String media = base + "/media/" + id + "/";
            JsonObject author = new JsonObject();
            author.addProperty("uniqueId", user);
            author.addProperty("nickname", user);
            author.addProperty("avatarMedium", media + "avatar.jpg");
            JsonObject video = new JsonObject();
            video.addProperty("id", id);
            video.addProperty("cover", media + "cover.jpg");
            video.addProperty("duration", duration(id));
            video.addProperty("playAddr", media + "video.mp4");
            JsonObject music = new JsonObject();
            music.addProperty("id", "6" + id);
            music.addProperty("title", "original sound - " + user);
            music.addProperty("authorName", user);
            music.addProperty("coverMedium", media + "avatar.jpg");
            music.addProperty("duration", duration(id));
            music.addProperty("playUrl", media + "music.mp3");
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("desc", "Clip " + id + " by @" + user + " #standin");
            item.add("video", video);
            item.add("music", music);
            String script;
            if ("sharing".equals(form)) {
                item.add("author", author);
                script = "<script id=\"sigi-persisted-data\">window['SIGI_STATE']="
                        + wrap(wrap(wrap(wrap(item, "itemStruct"), "itemInfo"), "videoData"), "SharingVideoModule") + ";</script>";
            } else if ("next".equals(form)) {
                item.add("author", author);
                script = "<script id=\"__NEXT_DATA__\" type=\"application/json\">"
                        + wrap(wrap(wrap(wrap(item, "itemStruct"), "itemInfo"), "pageProps"), "props") + "</script>";
            } else {
                item.addProperty("author", user);
                JsonObject state = wrap(item, id).getAsJsonObject();
                JsonObject root = new JsonObject();
                root.add("ItemModule", state);
                root.add("UserModule", wrap(wrap(author, user), "users"));
                script = "<script id=\"SIGI_STATE\" type=\"application/json\">" + root + "</script>";
            }
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + item.get("desc").getAsString()
                    + "</title></head><body><div id=\"app\"></div>" + script + "</body></html>";
        }

        static JsonObject wrap(JsonElement value, String key) {
            JsonObject o = new JsonObject();
            o.add(key, value);
            return o;
        }

        synchronized File file(String id, String name) throws IOException {
            File f = new File(dir, id + "_" + name);
            if (!f.exists()) {
                int d = duration(id);
                String src = "testsrc2=size=180x320:rate=15:duration=" + d;
                switch (name) {
                    case "video.mp4":
                        // The clip is a generated test pattern with a sine tone, and the logo is
                        // just a filled white box drawn near the top-left corner, not a real
                        // watermark.
                        ffmpeg(f, 50_000, "-f", "lavfi", "-i", src, "-f", "lavfi", "-i", "sine=frequency=440:duration=" + d,
                                "-vf", "drawbox=x=8:y=8:w=64:h=24:color=white@0.9:t=fill", "-pix_fmt", "yuv420p", "-shortest");
                        break;
                    case "video_nwm.mp4":
                        ffmpeg(f, 50_000, "-f", "lavfi", "-i", src, "-f", "lavfi", "-i", "sine=frequency=440:duration=" + d,
                                "-pix_fmt", "yuv420p", "-shortest");
                        break;
                    case "cover.jpg":
                        ffmpeg(f, 4_000, "-f", "lavfi", "-i", src, "-frames:v", "1");
                        break;
                    case "avatar.jpg":
                        ffmpeg(f, 1_000, "-f", "lavfi", "-i", "color=c=orange:size=64x64", "-frames:v", "1");
                        break;
                    default:
                        ffmpeg(f, 20_000, "-f", "lavfi", "-i", "sine=frequency=660:duration=" + d);
                }
            }
            return f;
        }

        /** Runs ffmpeg to make the file; without ffmpeg the file holds that many generated bytes. */
        static void ffmpeg(File out, int fallbackSize, String... args) throws IOException {
            String[] cmd = new String[args.length + 5];
            cmd[0] = "ffmpeg";
            cmd[1] = "-y";
            cmd[2] = "-loglevel";
            cmd[3] = "error";
            System.arraycopy(args, 0, cmd, 4, args.length);
            cmd[cmd.length - 1] = out.getPath();
            try {
                Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                if (p.waitFor() == 0 && out.length() > 0) {
                    return;
                }
            } catch (IOException | InterruptedException e) {
                // no ffmpeg: fall through
            }
            // Without ffmpeg the file is pseudo-random bytes seeded from the file name's hash, so
            // the same name yields the same bytes on every run; such bytes are not decodable
            // media, unlike what the real site serves.
            byte[] bytes = new byte[fallbackSize];
            new Random(out.getName().hashCode()).nextBytes(bytes);
            Files.write(out.toPath(), bytes);
        }

        static void serveFile(Exchange ex, File f) throws IOException {
            long length = f.length();
            String name = f.getName();
            String type = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".jpg") ? "image/jpeg" : "audio/mpeg";
            ex.headers.put("Content-Type", type);
            ex.headers.put("Accept-Ranges", "bytes");
            long start = 0;
            long end = length - 1;
            int status = 200;
            String range = ex.header("Range");
            if (range != null && range.startsWith("bytes=")) {
                // Only one range is understood: bytes=a-b, bytes=a- or bytes=-n (for example
                // bytes=-100 on 1000 bytes sends 900-999); a multi-range such as bytes=0-1,5-6
                // fails to parse and gets 416, where a full HTTP server may serve the ranges or
                // the whole file.
                String[] parts = range.substring(6).split("-", 2);
                try {
                    if (parts[0].isEmpty()) {
                        start = Math.max(0, length - Long.parseLong(parts[1]));
                    } else {
                        start = Long.parseLong(parts[0]);
                        if (parts.length > 1 && !parts[1].isEmpty()) {
                            end = Math.min(end, Long.parseLong(parts[1]));
                        }
                    }
                } catch (NumberFormatException e) {
                    start = length;
                }
                if (start >= length || start > end) {
                    ex.headers.put("Content-Range", "bytes */" + length);
                    ex.sendResponseHeaders(416, 0);
                    return;
                }
                status = 206;
                ex.headers.put("Content-Range", "bytes " + start + "-" + end + "/" + length);
            }
            long count = end - start + 1;
            ex.sendResponseHeaders(status, count);
            if ("HEAD".equals(ex.method)) {
                return;
            }
            try (RandomAccessFile in = new RandomAccessFile(f, "r")) {
                OutputStream out = ex.out;
                in.seek(start);
                byte[] buf = new byte[16384];
                while (count > 0) {
                    int n = in.read(buf, 0, (int) Math.min(buf.length, count));
                    if (n < 0) {
                        break;
                    }
                    out.write(buf, 0, n);
                    count -= n;
                }
            }
        }
    }

    /** The parse server: reads the video page at the given URL and answers in the shape ConfigFactory reads. */
    public static final class Parse {
        final Server server;

        /** {@code site}: the stand-in site's base URL, which stands for the real site. */
        public Parse(int port, String site) throws IOException {
            server = new Server(port, ex -> {
                if ("/parse".equals(ex.path)) {
                    String url = query(ex.rawQuery, "url");
                    Matcher real = url == null ? null : SITE_LINK.matcher(url);
                    send(ex, 200, "application/json", answer(real != null && real.matches() ? site + "/" + DOMAIN + real.group(1) : url).toString());
                } else {
                    send(ex, 404, "text/plain", "not found");
                }
            });
        }

        public int port() {
            return server.socket.getLocalPort();
        }

        public void stop() {
            server.stop();
        }

        static JsonObject answer(String url) {
            JsonObject answer = new JsonObject();
            JsonObject item = url == null ? null : readItem(url);
            if (item == null) {
                answer.addProperty("level", 2);
                return answer;
            }
            JsonObject video = item.getAsJsonObject("video");
            JsonObject author = item.get("author").isJsonObject() ? item.getAsJsonObject("author") : null;
            JsonObject primary = new JsonObject();
            primary.addProperty("first", video.get("id").getAsString());
            primary.addProperty("second", item.get("desc").getAsString());
            primary.addProperty("third", author != null ? author.get("uniqueId").getAsString() : item.get("author").getAsString());
            primary.addProperty("fourth", author != null ? author.get("avatarMedium").getAsString() : null);
            primary.addProperty("fifth", video.get("cover").getAsString());
            primary.addProperty("sixth", video.get("duration").getAsLong());
            String play = video.get("playAddr").getAsString();
            primary.addProperty("seventh", play);
            String clean = play.replace("/video.mp4", "/video_nwm.mp4");
            if (status(clean) == 200) {
                primary.addProperty("eighth", clean);
            }
            answer.addProperty("level", 0);
            answer.add("primary", primary);
            if (item.has("music")) {
                answer.add("fallback", Site.wrap(item.getAsJsonObject("music").get("id"), "name"));
            }
            return answer;
        }

        static int status(String url) {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setRequestMethod("HEAD");
                return c.getResponseCode();
            } catch (IOException e) {
                return 0;
            }
        }

        /** The video item of the page in any of the three forms, or null. */
        static JsonObject readItem(String url) {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setConnectTimeout(5000);
                c.setReadTimeout(5000);
                if (c.getResponseCode() != 200) {
                    return null;
                }
                String html;
                try (InputStream in = c.getInputStream()) {
                    html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                Matcher m = SCRIPT.matcher(html);
                if (!m.find()) {
                    return null;
                }
                String text = m.group(2);
                JsonObject root = JsonParser.parseString(text.substring(text.indexOf('{'), text.lastIndexOf('}') + 1)).getAsJsonObject();
                switch (m.group(1)) {
                    case "SIGI_STATE": {
                        JsonObject items = root.getAsJsonObject("ItemModule");
                        JsonObject item = items.getAsJsonObject(items.keySet().iterator().next());
                        JsonObject users = root.getAsJsonObject("UserModule").getAsJsonObject("users");
                        item.add("author", users.get(item.get("author").getAsString()));
                        return item;
                    }
                    case "sigi-persisted-data":
                        return root.getAsJsonObject("SharingVideoModule").getAsJsonObject("videoData")
                                .getAsJsonObject("itemInfo").getAsJsonObject("itemStruct");
                    default:
                        return root.getAsJsonObject("props").getAsJsonObject("pageProps")
                                .getAsJsonObject("itemInfo").getAsJsonObject("itemStruct");
                }
            } catch (IOException | RuntimeException e) {
                return null;
            }
        }
    }

    static String query(String rawQuery, String key) {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(key)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    static void send(Exchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.headers.put("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        if (!"HEAD".equals(ex.method)) {
            ex.out.write(bytes);
        }
    }

    /** One request on a connection: request line and headers read, response headers kept as written. */
    static final class Exchange {
        String method;
        String path;
        String rawQuery;
        final Map<String, String> requestHeaders = new LinkedHashMap<>();
        final Map<String, String> headers = new LinkedHashMap<>();
        OutputStream out;

        String header(String name) {
            return requestHeaders.get(name.toLowerCase(Locale.ROOT));
        }

        void sendResponseHeaders(int status, long length) throws IOException {
            StringBuilder head = new StringBuilder("HTTP/1.1 ").append(status).append(status == 200 ? " OK" : status == 206 ? " Partial Content" : status == 404 ? " Not Found" : " Range Not Satisfiable").append("\r\n");
            headers.put("Content-Length", String.valueOf(length));
            headers.put("Connection", "close");
            for (Map.Entry<String, String> h : headers.entrySet()) {
                head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
            }
            out.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
        }
    }

    interface Handler {
        void handle(Exchange ex) throws IOException;
    }

    /** A minimal HTTP/1.1 server (one request per connection), so header names go out as written. */
    static final class Server {
        final ServerSocket socket;
        final ExecutorService pool = Executors.newCachedThreadPool();

        Server(int port, Handler handler) throws IOException {
            socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
            pool.execute(() -> {
                while (!socket.isClosed()) {
                    try {
                        Socket s = socket.accept();
                        pool.execute(() -> serve(s, handler));
                    } catch (IOException e) {
                        // closed
                    }
                }
            });
        }

        /**
         * Reads one request line and its headers but never a request body; the response goes out
         * with Connection: close and the socket is then closed, so there is none of the keep-alive
         * that HTTP/1.1 servers give by default.
         */
        static void serve(Socket s, Handler handler) {
            try (Socket socket = s) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
                String[] line = String.valueOf(in.readLine()).split(" ");
                if (line.length < 2) {
                    return;
                }
                Exchange ex = new Exchange();
                ex.method = line[0];
                int q = line[1].indexOf('?');
                ex.path = q < 0 ? line[1] : line[1].substring(0, q);
                ex.rawQuery = q < 0 ? null : line[1].substring(q + 1);
                for (String h = in.readLine(); h != null && !h.isEmpty(); h = in.readLine()) {
                    int colon = h.indexOf(':');
                    if (colon > 0) {
                        ex.requestHeaders.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
                    }
                }
                ex.out = socket.getOutputStream();
                handler.handle(ex);
                ex.out.flush();
            } catch (IOException e) {
                // client went away
            }
        }

        void stop() {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
            pool.shutdownNow();
        }
    }
}
