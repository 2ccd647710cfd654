/*
 * Turns a short or shared link into a canonical video URL by following HTTP redirects by hand. It
 * reads each Location header and stops as soon as a URL matches the host and path pattern in
 * matchTikTokUrl, or when 20 hops are used up or no Location comes back.
 */
package app.video;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TikTokUrlResolver {
   public static String resolveRedirects(String shortUrl) throws IOException {
      return resolveRedirects(shortUrl, 20);
   }

   private static String resolveRedirects(String shortUrl, int redirectsLeft) throws IOException {
      if (matchTikTokUrl(shortUrl) != null) {
         return shortUrl;
      } else {
         URL url = new URL(shortUrl);
         HttpURLConnection connection = (HttpURLConnection)url.openConnection();
         // Automatic following is turned off so the Location header of each hop can be read and
         // the URL checked against the pattern.
         connection.setInstanceFollowRedirects(false);
         connection.connect();
         Map<String, List<String>> map = connection.getHeaderFields();
         connection.disconnect();

         for (Map.Entry<String, List<String>> e : map.entrySet()) {
            String key = e.getKey();
            // The header map can hold a null key for the status line, and header names are
            // case-insensitive. new URL(url, ...) resolves a relative Location against the current
            // URL.
            if (key != null && key.equalsIgnoreCase("Location")) {
               List<String> list = e.getValue();
               if (list.size() > 0 && redirectsLeft > 0) {
                  return resolveRedirects(new URL(url, list.get(0)).toString(), redirectsLeft - 1);
               }
            }
         }

         return shortUrl;
      }
   }

   public static String matchTikTokUrl(String link) {
      Pattern pattern = Pattern.compile(
         "https?://(\\w+\\.)?(tiktok|douyin|iesdouyin)\\.com/(video|share/video|i18n/share/video|embed|v|@(\\w|_|\\.)+/video)/(\\d+)*"
      );
      Matcher matcher = pattern.matcher(link);
      // Returns only the matched part, group 0, so any query string after the numeric id is
      // dropped. Returns null when there is no match.
      return matcher.find() ? matcher.group(0) : null;
   }
}
