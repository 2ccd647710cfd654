/*
 * Sends analytics events to a server as gzip-compressed JSON posts, keeping a local copy of any
 * batch whose send fails so that it can be retried later. Failed batches are appended as
 * newline-separated JSON records to a per-process log file under a "Stats" directory. When that
 * append fails, they go to an in-memory StringCache buffer instead, and startUpload later posts
 * each stored batch one by one. Every static entry point works through the static instance and
 * returns early while it is null. Disk appends and directory scans run on a single-thread
 * executor, while network uploads run on a cached thread pool. Both upload tasks build their
 * request body with buildPayload, which merges header fields with events grouped by their "module"
 * property.
 */
package app.offline;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import fenreria.sdk.SdkManager;
import fenreria.sdk.SignedUrlBuilder;
import fenreria.sdk.UidStore;
import util.DirectorySizeCalc;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

public final class StatsReporter {
    /**
     * All static methods read this field; null means "not initialized", and isInitialized logs an
     * error for that case.
     */
    public static StatsReporter instance;
    public final StringCache memoryCache;
    public final DiskLogStore diskStore;
    public final StatsConfig config;
    /**
     * Disk appends and log-directory scans run on this one thread, so a scan queued after a write
     * sees the finished write.
     */
    public final ExecutorService singleExecutor;
    /**
     * Each upload task gets its own pool thread, so several batches can be posted at the same
     * time.
     */
    public final ExecutorService cachedExecutor;

    /**
     * Despite this interface type, buildPayload, startUpload and both upload tasks cast the config
     * to SignedUrlBuilder, so any other implementation fails there with a ClassCastException.
     */
    public interface StatsConfig {
        String buildSignedUrl(String underlyingUrl);
    }

    public StatsReporter(Context context, StatsConfig config) {
        this.config = config;
        String storePath = null;
        File fileDir = new File(context.getFilesDir() + java.io.File.separator + "Stats");
        boolean canRead = false;
        // A missing or non-directory path is created and made readable and executable for all
        // users; canRead stays false when mkdirs fails.
        if (!fileDir.exists() || !fileDir.isDirectory()) {
            if (fileDir.mkdirs()) {
                fileDir.setReadable(true, false);
                fileDir.setExecutable(true, false);
                canRead = true;
            }
        } else {
            canRead = true;
        }
        // storePath stays null when neither directory can be used. DiskLogStore then has no
        // directory, and saveEventsToDisk falls back to the memory cache.
        if (canRead) {
            if (fileDir.exists()) {
                storePath = fileDir.getAbsolutePath();
            } else {
                // the files directory is missing after the check, so the external cache is used
                File externalDir = new File(context.getExternalCacheDir() + File.separator + "Stats");
                if (!externalDir.exists() || !externalDir.isDirectory()) {
                    if (externalDir.mkdirs()) {
                        externalDir.setReadable(true, false);
                        externalDir.setExecutable(true, false);
                        storePath = externalDir.getAbsolutePath();
                    }
                } else {
                    storePath = externalDir.getAbsolutePath();
                }
            }
        }
        this.memoryCache = new StringCache();
        int state = SdkManager.DEFAULT_FLAG;
        String processName = SdkManager.SdkHolder.instance.getProcessName();
        // Falls back to /proc/<pid>/cmdline when the SDK has no process name. trim strips the
        // trailing NUL bytes because it removes every character up to U+0020; any failure leaves
        // processName null.
        if (processName == null) {
            try {
                File cmdline = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
                BufferedReader reader = new BufferedReader(new FileReader(cmdline));
                processName = Objects.requireNonNull(reader.readLine()).trim();
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // TextUtils.equals accepts nulls, so an unknown process name is treated as a secondary
        // process.
        boolean isMainProcess = TextUtils.equals(processName, context.getPackageName());
        this.diskStore = new DiskLogStore(isMainProcess, processName, storePath);
        this.singleExecutor = Executors.newSingleThreadExecutor();
        this.cachedExecutor = Executors.newCachedThreadPool();
    }

    public static boolean isInitialized() {
        if (null == instance) {
            Log.e("FenreRia", "Stats not initialized.");
            return false;
        }
        return true;
    }

    /**
     * Events are copied into a new array and posted on the cached pool. A failed upload hands the
     * same events to saveEventsToDisk.
     */
    public static void uploadEvents(AnalyticsEvent[] events) {
        if (!isInitialized()) {
            return;
        }
        ArrayList<AnalyticsEvent> list = new ArrayList<>();
        for (AnalyticsEvent analyticsEvent : events) {
            // getClass on a null config throws NullPointerException before any task is queued.
            instance.config.getClass();
            list.add(analyticsEvent);
        }
        instance.cachedExecutor.execute(new UploadEventsTask(instance.config, list.toArray(new AnalyticsEvent[0])));
    }

    public static void startUpload() {
        if (!isInitialized()) {
            return;
        }
        // A null config or an empty signed URL for a null payload stops the upload before any task
        // is queued.
        if (instance.config == null || TextUtils.isEmpty(((SignedUrlBuilder) instance.config).buildSignedUrl(null))) {
            Log.e("Stats", "startUpload, request url is empty.");
            return;
        }
        // Keys are copied into a list first, so each UploadFileTask (with the memory cache as its
        // LogStore) is queued from a fixed snapshot.
        ArrayList<String> finishedTasks = new ArrayList<>();
        Enumeration enumeration = instance.memoryCache.cache.keys();
        while (enumeration.hasMoreElements()) {
            finishedTasks.add((String) enumeration.nextElement());
        }
        for (String fileName : finishedTasks) {
            instance.cachedExecutor.execute(new UploadFileTask(instance.config, instance.memoryCache, fileName));
        }
        // The directory scan runs on the single thread, behind any appends already queued, and
        // then queues one UploadFileTask per finished file on the cached pool.
        instance.singleExecutor.execute(new Runnable() {
            @Override
            public void run() {
                DiskLogStore store = instance.diskStore;
                ArrayList<String> fileNames = new ArrayList<>();
                if (store.directory != null) {
                    File dir = new File(store.directory);
                    if (dir.exists()) {
                        File[] files = dir.listFiles();
                        if (files != null) {
                            // finished log files start with "upload"; ".tmp" files are still being written
                            for (File file : files) {
                                if (file.getName().startsWith("upload") && !file.getName().endsWith(".tmp")) {
                                    fileNames.add(file.getName());
                                }
                            }
                        }
                    }
                }
                for (String fileName : fileNames) {
                    instance.cachedExecutor.execute(new UploadFileTask(instance.config, instance.diskStore, fileName));
                }
            }
        });
    }

    /**
     * Events are serialized and appended later on the single-thread executor; the caller returns
     * at once.
     */
    public static void saveEventsToDisk(final AnalyticsEvent[] events) {
        if (!isInitialized()) {
            return;
        }
        instance.singleExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (AnalyticsEvent event : events) {
                    // The check repeats for each event because this body runs later, on the
                    // executor thread.
                    if (!isInitialized()) {
                        continue;
                    }
                    instance.config.getClass();
                    String jsonLog = event.toJson().toString();
                    DiskLogStore store = instance.diskStore;
                    boolean inserted = false;
                    if (store.directory == null) {
                        Log.e("Stats DiskLog", "insertLog error: mStorePath is null");
                    } else {
                        File file = new File(store.storeFile);
                        // an oversized log file triggers an upload before the next append
                        if (file.exists() && file.length() > 10240L) {
                            String.format("%s length is %d > %d, startUpload", file.getName(),
                                    Long.valueOf(file.length()), Long.valueOf(10240L));
                            // 10240 bytes (10 KiB) is the limit. recoverUploads runs on the store
                            // before startUpload scans for files, and the current record is still
                            // appended to the same path afterwards.
                            store.recoverUploads();
                            startUpload();
                        }
                        boolean fileReady = true;
                        // A missing file is created here, and a creation failure leaves fileReady
                        // false, which sends this record to the memory buffer.
                        if (!file.exists() || file.isDirectory()) {
                            try {
                                fileReady = file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                                fileReady = false;
                            }
                        }
                        if (fileReady) {
                            FileOutputStream stream = null;
                            try {
                                stream = new FileOutputStream(file, true);
                                OutputStreamWriter writer = new OutputStreamWriter(stream);
                                // The newline goes only between records, so the file holds one
                                // JSON object per line, which is the split UploadFileTask expects.
                                if (file.length() != 0L) {
                                    writer.write("\n");
                                }
                                writer.write(jsonLog);
                                writer.flush();
                                writer.close();
                                inserted = true;
                            } catch (IOException e) {
                                Log.e("Stats DiskLog", e.getMessage());
                            } finally {
                                // This close covers the path where a write throws before
                                // writer.close; after a normal close it is a no-op for
                                // FileOutputStream.
                                if (stream != null) {
                                    try {
                                        stream.close();
                                    } catch (IOException e) {
                                        Log.e("Stats DiskLog", e.getMessage());
                                    }
                                }
                            }
                        }
                    }
                    // Records that could not be written to disk go to the StringCache buffer under
                    // its lock. When the buffer is already over 10240 characters, it is flushed
                    // and an upload is started before this record is appended.
                    if (!inserted) {
                        Log.e("Stats", "disk log cache insert error");
                        StringCache sc = instance.memoryCache;
                        synchronized (sc) {
                            if (sc.buffer.length() > 10240) {
                                sc.flushBuffer();
                                startUpload();
                            }
                            if (sc.buffer.length() > 0) {
                                sc.buffer.append("\n");
                            }
                            sc.buffer.append(jsonLog);
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns null on any failure. Callers then send the raw bytes without a Content-Encoding
     * header. Setting gzip to null after a successful close keeps the finally block from closing
     * it a second time.
     */
    public static byte[] gzipCompress(byte[] data) {
        GZIPOutputStream gzip = null;
        try {
            ByteArrayOutputStream responseCompress = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(responseCompress);
            gzip.write(data);
            gzip.flush();
            gzip.close();
            gzip = null;
            return responseCompress.toByteArray();
        } catch (Exception e) {
            Log.e("Stats", e.getMessage());
        } finally {
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (Exception e) {
                    Log.e("Stats", e.getMessage());
                }
            }
        }
        return null;
    }

    /**
     * The header holds key (only when easy-log info exists), publisherName, noce, requestMs and
     * uid. Only String, Boolean, Number and Character values are copied into the JSON, so a null
     * publisherName fails every instanceof test and is left out.
     */
    public static String buildPayload(StatsConfig config, JsonElement[] logContents) {
        JsonObject entityJson = new JsonObject();
        SignedUrlBuilder builder = (SignedUrlBuilder) config;
        Map<String, Object> headerMap = new HashMap<>();
        {
            AdConfig adConfig = builder.host.retrier.adConfig;
            if (adConfig != null) {
                if (adConfig.getEasyLogInfo() != null) {
                    headerMap.put("key", adConfig.getEasyLogInfo().getKey());
                }
                headerMap.put("publisherName", adConfig.getPublisherName());
            }
            headerMap.put("noce", DirectorySizeCalc.nonce());
            headerMap.put("requestMs", System.currentTimeMillis());
            headerMap.put("uid", UidStore.getUid(builder.host.application));
        }

        Iterator<Map.Entry<String, Object>> headerIterator = headerMap.entrySet().iterator();
        while (headerIterator.hasNext()) {
            Map.Entry<String, Object> entry = headerIterator.next();
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof String) {
                entityJson.addProperty(key, (String) value);
            } else {
                if (value instanceof Boolean) {
                    Boolean aBoolean = (Boolean) value;
                    entityJson.add(key, aBoolean == null ? JsonNull.INSTANCE
                                                         : new JsonPrimitive(aBoolean));
                } else {
                    if (value instanceof Number) {
                        Number aNumber = (Number) value;
                        entityJson.addProperty(key, aNumber);
                    } else {
                        if (value instanceof Character) {
                            Character aCharacter = (Character) value;
                            entityJson.add(key, aCharacter == null ? JsonNull.INSTANCE
                                                                   : new JsonPrimitive(aCharacter));
                        }
                    }
                }
            }

        }

        // events are grouped into one list per "module"
        Map<String, JsonArray> map = new HashMap();
        // Each JSON object loses its "module" property and is appended to the array for that
        // module. Non-object elements are skipped, and an object without "module" throws inside
        // the try and is dropped. For example, {"module":"ad","x":1} and {"module":"ad","x":2}
        // become "ad":[{"x":1},{"x":2}].
        for (JsonElement logContent : logContents) {
            try {
                Objects.requireNonNull(logContent);
                if (logContent instanceof JsonObject) {
                    JsonObject json = logContent.getAsJsonObject();
                    String type = json.get("module").getAsString();
                    json.remove("module");

                    JsonArray item = map.get(type);
                    if (item == null) {
                        item = new JsonArray();
                        map.put(type, item);
                    }
                    item.add(json);
                }
            } catch (Exception e) {
            }
        }

        {
            // The grouped arrays are nested under a single productItemsMap property next to the
            // header fields.
            JsonObject productItemsMap = new JsonObject();
            Iterator<Map.Entry<String, JsonArray>> mapIterator = map.entrySet().iterator();
            while (mapIterator.hasNext()) {
                Map.Entry<String, JsonArray> entry = mapIterator.next();
                String key = entry.getKey();
                JsonArray value = entry.getValue();
                productItemsMap.add(key, value);
            }
            entityJson.add("productItemsMap", productItemsMap);
        }

        return entityJson.toString();
    }

    /**
     * Posts one batch of live events. On a non-200 response or any exception, the whole original
     * batch is re-queued through saveEventsToDisk.
     */
    public static final class UploadEventsTask implements Runnable {
        public final StatsConfig config;
        public final AnalyticsEvent[] events;

        public UploadEventsTask(StatsConfig config, AnalyticsEvent[] events) {
            this.config = config;
            this.events = events;
        }

        @Override
        public void run() {
            int length = events.length;
            try {
                if (events.length == 0) {
                    return;
                }
                LinkedList<JsonElement> jsons = new LinkedList<>();
                for (AnalyticsEvent event : events) {
                    try {
                        // An event whose toJson throws is left out of this payload, but it is
                        // still part of the events array that gets re-saved on failure.
                        jsons.add(event.toJson());
                    } catch (Exception e) {

                    }
                }
                String payload = buildPayload(config, jsons.toArray(new JsonElement[0]));
                byte[] bytes = payload.getBytes();
                byte[] compressed = gzipCompress(bytes);
                length = bytes.length;
                // The URL is signed over the uncompressed payload text, not the gzip bytes.
                String url = ((SignedUrlBuilder) config).buildSignedUrl(payload);
                HashMap<String, String> header = new HashMap<>();
                header.put("Accept", "*/*");
                header.put("Accept-Encoding", "gzip");
                header.put("Content-Type", "application/json;charset=UTF-8");

                ByteArrayInputStream bodyStream;
                if (compressed != null) {
                    bodyStream = new ByteArrayInputStream(compressed);
                    header.put("Content-Encoding", "gzip");
                } else {
                    bodyStream = new ByteArrayInputStream(bytes);
                }
                HttpClient.RequestConfig request = new HttpClient.RequestConfig();
                request.connectTimeout = 10000;
                request.readTimeout = 20000;
                request.url = url;
                request.headers = header;
                request.body = bodyStream;
                // The counter is read and incremented under the HttpClient class lock, so
                // concurrent tasks get distinct sequence numbers.
                synchronized (HttpClient.class) {
                    request.sequence = HttpClient.requestCount++;
                }
                HttpClient client = new HttpClient();
                client.request = request;
                HttpClient.Response result = client.postString();

                if (result.code != 200) {
                    StatsReporter.saveEventsToDisk(events);
                    Log.e("Stats", "UploadStats, upload failed: " + result.code + ", saveEvents2Store.");
                }
            } catch (Exception e) {
                StatsReporter.saveEventsToDisk(events);
                Log.e("Stats", "UploadStats, upload failed: " + e.getMessage() + ", saveEvents2Store.");
            }
        }
    }

    /**
     * Posts one stored batch from a LogStore, either the disk store or the memory cache. The
     * stored entry is removed on a 200 response and marked for resume otherwise.
     */
    public static final class UploadFileTask implements Runnable {
        public final StatsConfig config;
        public final LogStore store;
        public final String fileName;

        public UploadFileTask(StatsConfig config, LogStore store, String fileName) {
            this.config = config;
            this.store = store;
            this.fileName = fileName;
        }

        @Override
        public void run() {
            // The file is locked before it is read; the boolean result is not checked.
            store.lock(fileName);
            try {
                String content = store.readFile(fileName);
                // A null read returns without posting and without marking the file for resume.
                if (content == null) {
                    return;
                }
                // Stored records are one JSON object per line, and lines that fail to parse are
                // skipped.
                String[] array = content.split("\n");
                LinkedList<JsonElement> jsons = new LinkedList<>();
                for (String data : array) {
                    try {
                        jsons.add(com.google.gson.JsonParser.parseString(data));
                    } catch (Exception e) {

                    }
                }
                String payload = buildPayload(config, jsons.toArray(new JsonElement[0]));
                byte[] bytes = payload.getBytes();
                byte[] compressed = gzipCompress(bytes);
                int lenght = bytes.length;
                String url = ((SignedUrlBuilder) config).buildSignedUrl(payload);
                HashMap<String, String> header = new HashMap<>();
                header.put("Accept", "*/*");
                header.put("Accept-Encoding", "gzip");
                header.put("Content-Type", "application/json;charset=UTF-8");
                ByteArrayInputStream bodyStream;
                if (compressed != null) {
                    bodyStream = new ByteArrayInputStream(compressed);
                    header.put("Content-Encoding", "gzip");
                } else {
                    bodyStream = new ByteArrayInputStream(bytes);
                }

                HttpClient.RequestConfig request = new HttpClient.RequestConfig();
                request.connectTimeout = 10000;
                request.readTimeout = 20000;
                request.url = url;
                request.headers = header;
                request.body = bodyStream;
                synchronized (HttpClient.class) {
                    request.sequence = HttpClient.requestCount++;
                }
                HttpClient client = new HttpClient();
                client.request = request;
                HttpClient.Response result = client.postString();
                // Only a 200 response deletes the stored batch; any other code keeps it and logs
                // whether markForResume succeeded.
                if (result.code == 200) {
                    store.removeFile(fileName);
                } else {
                    boolean mark = store.markForResume(fileName);
                    Log.e("Stats", fileName + ", upload failed: " + result.code + (String) result.body + ", resume file name: " + mark);
                }
            } catch (Exception e) {
                boolean mark = store.markForResume(fileName);
                Log.e("Stats", fileName + ", upload failed: " + e.getMessage() + ", resume file name: " + mark);
            }
        }
    }

    /**
     * Storage used by UploadFileTask, with entries addressed by file name. StatsReporter passes
     * both its disk store and its memory cache through this interface.
     */
    public interface LogStore {
        String readFile(String fileName);

        boolean markForResume(String fileName);

        boolean removeFile(String fileName);

        boolean lock(String fileName);
    }
}
