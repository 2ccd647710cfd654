/*
 * Static helpers that compare and trim URL strings and derive cookie domains from hosts.
 * getRootDomain and getHostSuffixes share the IP pattern and split hosts on dots. isSameUrl builds
 * on equalsNullable and stripTrailingSlash to compare URLs part by part, and stripQuery cuts a URL
 * at its first question mark.
 */
package app.offline;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.regex.Pattern;

/**
 * URL 相关工具方法集合：去查询参数、相等判断、规范化等。
 */
public final class UrlUtils
{
    // 常见的顶级域名
    public static final HashSet<String> topLevelDomains = new HashSet<String>(
            Arrays.asList(new String[]{
                    "com", "org", "net", "edu",
                    "gov", "mil", "aero", "biz",
                    "coop", "info", "museum",
                    "name", "pro"
            }));

    /**
     * matches() must cover the whole host, so only four dot-separated groups of one to three
     * digits qualify; values above 255 are not rejected.
     */
    public static Pattern ipAddressPattern = Pattern.compile("(\\d{1,3}\\.){3}(\\d{1,3})");

    /**
     * 根据 URI 推断根域（用于 Cookie 作用域设置）。
     * @param uri 任意 URI
     * @return IP 地址时返回 host 本身，否则返回以点开头的根域；无法确定时返回 "." + host
     */
    public static String getRootDomain(URI uri)
    {
        String host = uri.getHost();
        // An IP host is returned without a leading dot. uri must carry a host, since the matcher
        // needs a non-null string.
        if (ipAddressPattern.matcher(host).matches()) {
            return host;
        }

        // 根据host分割后的部分数量判断
        String[] parts = host.split("\\.");
        if (parts.length >= 2) {
            StringBuilder buffer = new StringBuilder();
            buffer.insert(0, parts[parts.length - 1]);
            buffer.insert(0, ".");
            for (int i = parts.length - 2; i >= 0; --i) {
                String part = parts[i];
                buffer.insert(0, part);
                buffer.insert(0, ".");

                // 自右向左查找，遇到第一个不是常见顶级域名的部分即停止
                if (!topLevelDomains.contains(part)) {
                    return buffer.toString();
                }
            }
        }

        return "." + host;
    }

    /**
     * 判断两个 URL 是否等价：比较协议、主机、端口、路径（忽略尾随斜杠）、查询与片段。
     * null 与空串视为相等；无法解析的 URL 返回 false。
     */
    public static boolean isSameUrl(String url1, String url2)
    {
        // Equal strings, or two values that are each null or empty, match before any parsing.
        if (equalsNullable(url1, url2)) {
            return true;
        }

        // 一个为空时，两者不同；两个都为空时，前面的equalsNullable()已经匹配了
        if (url1 == null || url2 == null) {
            return false;
        }

        // 先做URL解码再比较
        try {
            // Decoding happens before parsing, so escaped characters compare equal to their plain
            // form and '+' becomes a space. A decode failure leaves the string unchanged.
            url1 = URLDecoder.decode(url1);
        } catch (Exception e) {
        }
        URL u1;
        try {
            u1 = new URL(url1);
        } catch (MalformedURLException e) {
            return false;
        }

        try {
            url2 = URLDecoder.decode(url2);
        } catch (Exception e) {
        }
        URL u2;
        try {
            u2 = new URL(url2);
        } catch (MalformedURLException e) {
            return false;
        }

        // Fragment and query compare exactly, except that null counts as empty.
        if (!equalsNullable(u1.getRef(), u2.getRef())) {
            return false;
        } else if (!equalsNullable(u1.getQuery(), u2.getQuery())) {
            return false;
        }

        boolean hostsEqual;
        // Protocols compare ignoring case.
        hostsEqual = u1.getProtocol() == u2.getProtocol()
                || (u1.getProtocol() != null
                && u1.getProtocol().equalsIgnoreCase(u2.getProtocol()));

        String path1 = stripTrailingSlash(u1.getPath());
        String path2 = stripTrailingSlash(u2.getPath());
        hostsEqual = hostsEqual && (path1 == path2 || (path1 != null && path1.equals(path2)));

        int p1 = (u1.getPort() != -1) ? u1.getPort() : u1.getDefaultPort();
        int p2 = (u2.getPort() != -1) ? u2.getPort() : u2.getDefaultPort();
        hostsEqual = hostsEqual && p1 == p2;

        // Hosts compare ignoring case; two null hosts also match.
        hostsEqual = hostsEqual && ((u1.getHost() != null && u2.getHost() != null) ?
                u1.getHost().equalsIgnoreCase(u2.getHost()) : (u1.getHost() == null &&
                u2.getHost() == null));

        return hostsEqual;
    }

    /**
     * 根据 URL 的 host 生成所有可能用作 Cookie 作用域的后缀列表：
     * 从最内层域名到最外层域名（跳过以 www 起始的第一层）。
     * 例如 host: www.shop.example -> [".shop.example", ".example"]
     * @param url URL 对象
     * @return 可用于 Cookie domain 的字符串数组
     */
    public static String[] getHostSuffixes(URL url)
    {
        String host = url.getHost();

        // 如果为IP地址我们就只返回本身
        if (ipAddressPattern.matcher(host).matches()) {
            // An IP address yields only itself, without a leading dot.
            return new String[]{host};
        }

        // 根据host分割后的部分数量判断
        String[] parts = host.split("\\.");

        ArrayList<String> suffixes = new ArrayList<String>();

        // Add all possible domain suffixes (starting with the most specific)
        for (int d = 0; d < parts.length; ++d) {
            // Don't add the "www" as a domain
            if (d == 0 && "www".equals(parts[d])) {
                // Only a leading www label is skipped; every other starting label yields a suffix.
                // Example: m.shop.example gives .m.shop.example, .shop.example and .example.
                continue;
            }

            StringBuilder domain = new StringBuilder();
            for (int p = d; p < parts.length; ++p) {
                domain.append(".").append(parts[p]);
            }
            suffixes.add(domain.toString());
        }

        return suffixes.toArray(new String[suffixes.size()]);
    }

    /**
     * 去除路径中的尾随斜杠（path 为 null 时原样返回）。
     */
    public static String stripTrailingSlash(String path)
    {
        if (path == null) {
            return path;
        }

        int index = path.lastIndexOf("/");
        // Only one slash is removed: /a// becomes /a/, and / becomes an empty string.
        if (index >= 0 && index == path.length() - 1) {
            return path.substring(0, path.lastIndexOf("/"));
        }

        return path;
    }

    /**
     * 可空字符串比较（null 与空串视为相等）。
     */
    public static boolean equalsNullable(String s1, String s2)
    {
        // null and the empty string count as equal, so ("", null) is true; any other pair must
        // match exactly, case included.
        return (s1 == s2) || (s1 != null && s1.equals(s2)) ||
                ((s1 == null ? 0 : s1.length()) == 0 && (s2 == null ? 0 : s2.length()) == 0);
    }

    /**
     * 将 URL 去除查询参数部分。
     * @param url 原始 URL
     * @return 去除查询后的 URL
     */
    public static String stripQuery(String url)
    {
        if (url == null) {
            return url;
        }

        int pos = url.indexOf("?");
        if (pos > 0) {
            return url.substring(0, pos);
        }
        return url;
    }
}
