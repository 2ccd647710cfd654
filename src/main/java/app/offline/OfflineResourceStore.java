/*
 * Keeps offline pages on disk in the offline web directory, which is resolved once at
 * construction. Each resource has a JSON headers file beside it, named by the cache file name plus
 * "_headers". saveHeaders and readHeaders round-trip response headers as a JSON object of string
 * arrays. findResourceCache checks a cached file against the stored Content-Length, and
 * isCacheExpired combines the stored Cache-Control max-age with the Response-Time entry that
 * saveHeaders writes. removePage deletes one page's files and config through the
 * OfflineConfigManager, and deleteUnusedFiles removes any file that no config still refers to.
 */
package app.offline;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.DirectorySizeCalc;

/**
 * 管理离线页及其资源的存储（HTML、资源文件、响应头），并负责缓存清理与查找。
 * 支持：保存资源、保存/读取响应头、按URL查找缓存、按过期策略判断有效性、删除页面与批量清理。
 */
public final class OfflineResourceStore
{
    /**
     * 缓存文件路径
     */
    public final String cachePath;

    /**
     * Android上下文
     */
    public final Context context;

    /**
     * 配置存储管理器
     */
    public final OfflineConfigManager configStore;

    /**
     * 使用配置存储管理器初始化资源存储
     */
    public OfflineResourceStore(Context context, OfflineConfigManager configStore)
    {
        this.context = context;
        this.configStore = configStore;
        // cachePath is fixed here; deleteUnusedFiles and removePage resolve the directory again
        // instead of reading this field.
        this.cachePath = FileCacheUtils.getOfflineWebDir(context);
    }

    /**
     * 为资源URL生成对应的头文件（HeaderFile）。
     * @param dir 存取目录
     * @param url 资源URL
     * @return HeaderFile目标文件（可能不存在，由调用方决定是否创建）
     */
    public static File headerFile(String dir, String url)
    {
        // 生成资源缓存文件名，并在其后添加"_headers"后缀
        String headerFileName = FileCacheUtils.buildCacheFileName(url, true) + "_headers";
        // The name comes from the same buildCacheFileName(url, true) call that saveResource uses,
        // so a resource and its headers file sit side by side in one directory.
        return new File(dir, headerFileName);
    }

    /**
     * 根据原始缓存文件名生成对应的响应头文件名。
     * @param cacheFileName 原始缓存文件名
     * @return 响应头文件名
     */
    public static String toHeadersName(String cacheFileName)
    {
        // Works on full paths as well as bare names, since it only appends the suffix; removePage
        // and deleteUnusedFiles pass stored paths.
        return cacheFileName + "_headers";
    }

    /**
     * A linear scan over the JSON keys, needed because JSONObject key lookup is case-sensitive.
     */
    private static boolean hasKeyIgnoreCase(JSONObject obj, String name)
    {
        Iterator<String> it = obj.keys();
        while (it.hasNext()) {
            if (name.equalsIgnoreCase(it.next())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 将字节数据保存为离线资源文件。
     * @param url   资源地址
     * @param bytes 文件字节内容
     * @return 保存的文件路径；失败返回 null
     */
    public String saveResource(String url, byte[] bytes)
    {
        String cacheFileName = FileCacheUtils.buildCacheFileName(url, true);
        String filePath = cachePath + File.separator + cacheFileName;

        File file = new File(filePath);
        try {
            // Only IOException is caught below, so a null bytes array throws out of the method. On
            // success the concatenated path string is returned, not the absolute path.
            int n = bytes.length;
            FileOutputStream stream = null;
            try {
                stream = DirectorySizeCalc.openOutputStream(file);
                stream.write(bytes, 0, n);
                // Closing here turns flush errors into an IOException; closeQuietly in finally
                // covers the paths where write throws first.
                stream.close();
            } finally {
                DirectorySizeCalc.closeQuietly(stream);
            }

            String strippedUrl = UrlUtils.stripQuery(url);
            String absolutePath = file.getAbsolutePath();
            return filePath;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将响应头以 JSON 形式持久化到 headers 文件。
     * 会保留原有 Response-Time 或写入当前秒时间戳，并在未显式提供 Content-Type 时从现有 headers 继承。
     * @param url     资源地址
     * @param headers 响应头映射
     */
    public void saveHeaders(String url, Map<String, List<String>> headers)
    {
        JSONObject jsonObject = new JSONObject();
        for (String key : headers.keySet()) {
            // Null keys are skipped since a JSON object name must be a string. Each value list
            // becomes a JSON array, so every value of a header is kept.
            if (key == null) {
                continue;
            }

            List<String> value = headers.get(key);
            JSONArray jsonArray = new JSONArray(value);
            try {
                jsonObject.put(key, jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // 处理Response-Time字段
        Map<String, List<String>> oldHeaders = readHeaders(url);
        // The old headers are read before the file is overwritten. Once a Response-Time exists it
        // is carried over, so later saves keep the first save's time in seconds; only a missing or
        // unparsable value is replaced by the current time.
        int responseTime = getResponseTime(oldHeaders);
        if (responseTime == 0) {
            responseTime = (int) (System.currentTimeMillis() / 1000);
        }

        ArrayList<String> responseTimeValue = new ArrayList<String>();
        responseTimeValue.add(String.valueOf(responseTime));
        try {
            // This entry replaces any Response-Time that came in the new headers under the same
            // key spelling.
            jsonObject.put("Response-Time", new JSONArray(responseTimeValue));
        } catch (JSONException e) {
        }

        // 处理Content-Type字段：如果当前headers没有Content-Type，但原有的有，则保留它
        if (oldHeaders != null) {
            // Only a Content-Type entry with non-null values is carried over, and the loop stops
            // after the first copy.
            Set<Map.Entry<String, List<String>>> oldEntryList = oldHeaders.entrySet();
            for (Map.Entry<String, List<String>> oldEntry : oldEntryList) {
                List<String> oldValues = oldEntry.getValue();
                if (oldValues == null) {
                    continue;
                }

                String oldKey = oldEntry.getKey();
                // 如果这个字段正好是Content-Type ,且当前的Heads并没有，就把这个老的Content-Type带出来
                if ("Content-Type".equalsIgnoreCase(oldKey)) {
                    // The key check ignores case. If the new headers carry "content-type", the old
                    // value is not copied, so only one content type key is written.
                    if (!hasKeyIgnoreCase(jsonObject, "Content-Type")) {
                        JSONArray jsonArray = new JSONArray(oldValues);
                        try {
                            jsonObject.put("Content-Type", jsonArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        }

        // The file is rewritten as UTF-8 JSON; a write failure is only printed and is not reported
        // to the caller.
        File file = headerFile(cachePath, url);
        String jsonString = jsonObject.toString();
        try {
            DirectorySizeCalc.writeStringToFile(file, jsonString, java.nio.charset.StandardCharsets.UTF_8);

            String strippedUrl = UrlUtils.stripQuery(url);
            String absolutePath = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查找给定 URL 的已缓存资源文件（若存在且长度匹配），否则返回 null。
     * 会根据 headers 中的 Content-Length 与文件实际大小进行一致性校验。
     * @param url 资源地址
     * @return 已缓存的文件；未命中或校验失败返回 null
     */
    public File findResourceCache(String url)
    {
        String cacheFileName = FileCacheUtils.findCachedFile(cachePath, url, false);
        // A null name means no cached file was found for the URL.
        if (cacheFileName == null) {
            return null;
        }

        // Zero means there is no usable Content-Length: no headers file, no such key, or a value
        // that fails to parse. In each case the length check below is skipped.
        long contentLength = 0;
        Map<String, List<String>> headers = readHeaders(url);
        if (headers != null) {
            Set<Map.Entry<String, List<String>>> entrySet = headers.entrySet();
            for (Map.Entry<String, List<String>> entry : entrySet) {
                String key = entry.getKey();
                List<String> headerValues = entry.getValue();
                if (headerValues == null || headerValues.size() == 0) {
                    continue;
                }

                // Key matching ignores case, and only the first value of the first Content-Length
                // entry is used.
                if (key.equalsIgnoreCase("Content-Length")) {
                    String value = headerValues.get(0);
                    try {
                        contentLength = Long.parseLong(value);
                    } catch (Exception e) {
                    }
                    break;
                }
            }
        }

        // Example: the headers say 2048 and the file holds 2000 bytes, so null is returned and the
        // partial copy is not used; with 2048 bytes the file is returned.
        File file = new File(cacheFileName);
        // 文件长度与 Content-Length 不一致时，不使用缓存的离线资源
        if (contentLength != 0 && contentLength != file.length()) {
            Log.e("OfflineStore",
                    String.format(Locale.ENGLISH,
                            "findResourceCache error, file length: (%d) != contentLength: (%d)",
                            file.length(),
                            contentLength));
            return null;
        }
        return file;
    }

    /**
     * 判定给定 URL 的缓存是否已过期（基于 Cache-Control:max-age 与 Response-Time）。
     * 若响应头缺失，返回 true（认为需要刷新）。
     * @param url 资源地址
     * @return 是否过期
     */
    public boolean isCacheExpired(String url)
    {
        Map<String, List<String>> headers = readHeaders(url);
        // A missing headers file, a failed read or unparsable JSON all count as expired.
        if (headers == null) {
            Log.w("OfflineStore", "isCacheExpired, headers is null.");
            return true;
        }

        int maxAge = 0;
        Set<Map.Entry<String, List<String>>> entrySet = headers.entrySet();
        // The label lets a parsed max-age jump straight to the next header entry, which skips the
        // reset to 0 below.
        loop: for (Map.Entry<String, List<String>> entry : entrySet) {
            String key = entry.getKey();
            List<String> headerValues = entry.getValue();
            if (headerValues == null || headerValues.size() == 0) {
                continue;
            }

            // 从http的HEADER中取出content的cache-control信息, 判断缓存资源是否过期
            if (key.equalsIgnoreCase("Cache-Control")) {
                String value = headerValues.get(0);
                if (value == null) {
                    maxAge = 0;
                    continue;
                }

                // Directives are lower-cased, split on commas and trimmed, and each must match
                // max-age=N exactly. Example: 'public, Max-Age=600' gives 600. 'no-cache', or a
                // value too large for int (the parse throws), leaves 0, so the cache counts as
                // expired.
                String lowerValue = value.toLowerCase();
                String[] values = lowerValue.split(",");
                Pattern pattern = Pattern.compile("^max-age=(\\d+)$");
                for (String diretive : values) {
                    Matcher matcher = pattern.matcher(diretive.trim());
                    if (matcher.find()) {
                        String group = matcher.group(1);
                        try {
                            maxAge = Integer.parseInt(group);
                            continue loop;
                        } catch (Exception e) {
                        }
                    }
                }

                // 未找到有效的 max-age
                maxAge = 0;
            }
        }

        // A missing Response-Time gives 0, which also counts as expired.
        int responseTime = getResponseTime(headers);
        long currentTime = (int) (System.currentTimeMillis() / 1000);
        // Times are in seconds. Example: with Response-Time 1000 and max-age 600 the cache stays
        // fresh up to 1600 and is expired at 1601.
        boolean isExpired = maxAge <= 0 || responseTime <= 0 || currentTime > responseTime + maxAge;

        String strippedUrl = UrlUtils.stripQuery(url);
        long now = System.currentTimeMillis() / 1000;

        return isExpired;
    }

    /**
     * 删除指定页面（URL）及其所有资源与配置；未找到配置时返回 false。
     * 会先删除主 HTML 及其 headers，再删除所有资源及其 headers，最后删除配置文件与配置记录。
     * @param url 页面 URL
     * @return 是否找到了该页面的配置
     */
    public boolean removePage(String url)
    {
        // success tracks only the config file deletion. The method returns true whenever a config
        // was found, even if some deletes fail.
        boolean success = false;
        OfflineConfig config = configStore.getConfig(url);
        if (config == null) {
            Log.e("OfflineStore", "removePage error: config not found.");
            return false;
        }

        // 删除主HTML文件
        OfflineConfig.AssetConfig htmlConfig = config.getHtml();
        // Files are deleted by bare name through FileCacheUtils.deleteCachedFile, so only the last
        // segment of each stored path is passed on.
        if (htmlConfig != null) {
            String htmlCacheFileName = htmlConfig.getPath();
            if (htmlCacheFileName != null) {
                File htmlFile = new File(htmlCacheFileName);
                FileCacheUtils.deleteCachedFile(context, htmlFile.getName());

                String htmlHeadersFileName = toHeadersName(htmlCacheFileName);
                File htmlHeadersFile = new File(htmlHeadersFileName);
                FileCacheUtils.deleteCachedFile(context, htmlHeadersFile.getName());
            }
        }

        // 删除各个资源文件
        List<OfflineConfig.AssetConfig> resourcesConfig = config.getResources();
        if (resourcesConfig != null) {
            // The list must not hold null entries, since each one is dereferenced directly;
            // entries without a path are skipped.
            for (OfflineConfig.AssetConfig assetConfig : resourcesConfig) {
                String resCacheFileName = assetConfig.getPath();
                if (resCacheFileName == null) {
                    continue;
                }

                File resFile = new File(resCacheFileName);
                FileCacheUtils.deleteCachedFile(context, resFile.getName());

                String resHeadersFileName = toHeadersName(resCacheFileName);
                File resHeadersFile = new File(resHeadersFileName);
                FileCacheUtils.deleteCachedFile(context, resHeadersFile.getName());
            }
        }

        // 删除配置文件
        if (url != null && url.length() != 0) {
            String configDir = FileCacheUtils.getOfflineWebDir(configStore.store.context);
            if (configDir == null) {
                Log.e("OfflineConfigStore", "deleteConfig error: cachePath is null.");
            } else {
                String configFileName = ConfigStore.configFileName(url);
                File configFile = new File(configDir + File.separator + configFileName);
                if (configFile.exists()) {
                    success = configFile.delete();
                } else {
                    Log.e("OfflineConfigStore", "deleteConfig error: file '" + configFileName + "' not exists.");
                }
            }

            // 文件删除成功后移除内存中的配置记录
            if (success) {
                // The in-memory record is removed by the URL without its query, and only after the
                // file is gone, so memory never drops a config whose file still exists.
                configStore.configs.remove(UrlUtils.stripQuery(url));
            }
        }
        return true;
    }

    /**
     * 从响应头映射中提取 Response-Time 数值。
     * @param headers 响应头映射
     * @return Response-Time 的秒级时间戳；未命中返回 0
     */
    public static int getResponseTime(Map<String, List<String>> headers)
    {
        // Returns the first Response-Time entry, matched ignoring case, whose first value parses
        // as an int. An unparsable entry is skipped and the scan goes on.
        if (headers == null) {
            return 0;
        }

        Set<Map.Entry<String, List<String>>> entrySet = headers.entrySet();
        for (Map.Entry<String, List<String>> entry : entrySet) {
            String key = entry.getKey();
            List<String> headerValues = entry.getValue();
            if (headerValues == null || headerValues.size() == 0) {
                continue;
            }

            if (key.equalsIgnoreCase("Response-Time")) {
                try {
                    return Integer.parseInt(headerValues.get(0));
                } catch (Exception e) {
                }
            }
        }
        return 0;
    }

    /**
     * 读取指定 URL 对应的 headers 文件并解析为响应头映射。
     * @param url 资源地址
     * @return 响应头映射（不存在或解析失败返回 null）
     */
    public Map<String, List<String>> readHeaders(String url)
    {
        File headersFile = headerFile(cachePath, url);
        // A file that cannot be found, read or parsed gives null, which callers treat as having no
        // headers.
        if (!headersFile.exists()) {
            return null;
        }

        String jsonString = null;
        try {
            jsonString = DirectorySizeCalc.readFileToString(headersFile);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (jsonString == null) {
            return null;
        }

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonObject == null) {
            return null;
        }

        Map<String, List<String>> headers = new HashMap<String, List<String>>();
        Iterator<String> keyIterator = jsonObject.keys();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            // Keys whose values are not JSON arrays are dropped. The result is a new HashMap, so
            // key order is not kept.
            JSONArray jsonArray = jsonObject.optJSONArray(key);
            if (jsonArray == null) {
                continue;
            }

            List<String> valueArray = new ArrayList<String>();
            for (int i = 0; i < jsonArray.length(); ++i) {
                String value = jsonArray.optString(i);
                if (value != null) {
                    valueArray.add(value);
                }
            }

            headers.put(key, valueArray);
        }
        return headers;
    }

    /**
     * 清理所有未被配置引用的缓存文件（含 headers）。
     * 会遍历所有配置，收集在用路径集合，删除其余文件。
     */
    public synchronized void deleteUnusedFiles()
    {
        // Builds the set of every path a config still uses: each HTML file and each resource, with
        // its _headers companion.
        Collection<OfflineConfig> configCollection = configStore.getAllConfigs();
        Set<String> usingFiles = new HashSet<>();
        for (OfflineConfig config : configCollection) {
            if (config.getHtml() != null && config.getHtml().getPath() != null) {
                String htmlFileName = config.getHtml().getPath();
                usingFiles.add(htmlFileName);

                String headerFileName = toHeadersName(config.getHtml().getPath());
                usingFiles.add(headerFileName);
            }

            List<OfflineConfig.AssetConfig> resources = config.getResources();
            if (resources == null) {
                continue;
            }

            for (OfflineConfig.AssetConfig assetConfig : resources) {
                if (assetConfig == null || assetConfig.getPath() == null) {
                    continue;
                }

                String configFileName = assetConfig.getPath();
                usingFiles.add(configFileName);

                String headerFileName = toHeadersName(configFileName);
                usingFiles.add(headerFileName);
            }
        }

        // The directory is resolved again here, and this local variable hides the field of the
        // same name.
        String cachePath = FileCacheUtils.getOfflineWebDir(context);
        if (cachePath == null) {
            return;
        }

        File folder = new File(cachePath);
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }

        for (File file : files) {
            // Files are compared by absolute path, so a file survives only when a config stores
            // exactly its absolute path.
            String absolutePath = file.getAbsolutePath();

            // ignore config files.
            if (absolutePath.endsWith("_config")) {
                continue;
            }

            if (!usingFiles.contains(absolutePath)) {
                // A failed delete is ignored, and the file remains until a later run.
                file.delete();
            }
        }
    }
}
