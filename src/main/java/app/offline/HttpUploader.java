package app.offline;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import cct.CctTransportBackend;
import completable.CreatedCompletable;
import encoding.EncodingException;
import logging.Logging;
import response.ResponseParser;
import response.ServerResponse;
import app.util2.AdUnitParser;

// Shared callback holder: each method casts the held value to the type it works on.
public final class HttpUploader implements async.CompletableAction, deferred.DeferredValue.Handler, tasks.ResultContinuation {

    /**
     * Keeps the receiver whose concrete type each callback method expects; a receiver of another
     * type makes that method throw ClassCastException.
     */
    public HttpUploader(Object receiver) {
	this.value = receiver;
    }

    /**
     * Frees space only when the cache is over the threshold, then signals completion on the
     * emitter.
     */
    @Override
    public void evictOldest(async.CompletionEmitter callback) {
            CacheManager t = (CacheManager)this.value;
	    OfflineResourceStore s = t.resourceStore;
            // Deleting, measuring and removing run as one step with respect to other code
            // synchronizing on the same store.
            synchronized (s) {
		s.deleteUnusedFiles();

                final long cacheSize = FileCacheUtils.getCacheSize(s.context);
                AdUnitParser.onCacheSize(cacheSize);
                // If we are below the high water mark, do nothing.
                if (cacheSize > 10485760L) {
		    // The threshold 10485760 bytes is 10 MiB (10 × 1024 × 1024).
		    Collection<OfflineConfig> old = s.configStore.getAll();
                    LinkedList<File> fileList = new LinkedList<File>();
                    // Maps each page file path back to its HTML URL, because removal is keyed by
                    // URL while sorting works on files; configs without HTML are skipped.
                    HashMap<String, String> map = new HashMap<String, String>();
                    for (OfflineConfig c: old) {
                        String path = (c.getHtml() != null) ? c.getHtml().getPath() : null;
                        if (path != null) {
                            fileList.add(new File(path));
                            map.put(path, c.getHtmlUrl());
                        }
                    }
                    // Use modified time as heuristic for last use time.
                    Collections.sort(fileList, new FileCacheUtils.LastModifiedComparator());

                    // Delete 40% of the files according to LRU.
                    int numFiles = (int) ((fileList.size() * 0.40) + 1);
                    // The count always includes at least one file: 10 files give 10 * 0.40 + 1 =
                    // 5, and 3 files give 2 (2.2 truncated).
                    for (int i = 0; i < numFiles; ++i) {
                        // Delete the last N files
                        File file = fileList.get(fileList.size() - 1 - i);
                        s.removePage(map.get(file.getAbsolutePath()));
                    }
                }
	    }
            ((CreatedCompletable.Emitter)callback).complete();
    }

    /**
     * Sends the body as a gzipped JSON POST and maps the outcome to an HttpResponse: a redirect
     * carries its Location, any other non-200 code carries nothing else, and only a 200 body is
     * parsed for the next-request delay.
     */
    public Object postRequest(Object request) throws IOException {
	CctTransportBackend backend = (CctTransportBackend)this.value;
	CctTransportBackend.HttpRequest httpRequest = (CctTransportBackend.HttpRequest)request;
	Logging.info("Making request to: %s", httpRequest.url);
	HttpURLConnection connection = (HttpURLConnection)httpRequest.url.openConnection();
	// The connect timeout is fixed at 30 seconds; the read timeout comes from the backend.
	connection.setConnectTimeout(30000);
	connection.setReadTimeout(backend.readTimeout);
	connection.setDoOutput(true);
	// Redirects are not followed, so 301, 302 and 307 reach the caller together with their target
	// URL.
	connection.setInstanceFollowRedirects(false);
	connection.setRequestMethod("POST");
	connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.7"));
	connection.setRequestProperty("Content-Encoding", "gzip");
	connection.setRequestProperty("Content-Type", "application/json");
	connection.setRequestProperty("Accept-Encoding", "gzip");
	String apiKey = httpRequest.apiKey;
	if (apiKey != null) {
	    connection.setRequestProperty("X-Goog-Api-Key", apiKey);
	}
	// Write the gzipped request body
	try (OutputStream outputStream = connection.getOutputStream();
	     OutputStream stream = new GZIPOutputStream(outputStream)) {
	    backend.dataEncoder.encode(httpRequest.body, new BufferedWriter(new OutputStreamWriter(stream)));
	} catch (ConnectException | UnknownHostException e) {
	    // ConnectException and UnknownHostException are IOExceptions, so this clause must stay
	    // before the IOException one; both report a status code instead of throwing.
	    Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
	    return new CctTransportBackend.HttpResponse(500, null, 0L);
	} catch (EncodingException | IOException e) {
	    Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
	    return new CctTransportBackend.HttpResponse(400, null, 0L);
	}
	// Runs only after the try has closed the gzip stream, so the compressed body and its trailer
	// are complete before the reply is read.
	int responseCode = connection.getResponseCode();
	Logging.info("Status Code: %d", responseCode);
	Logging.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
	Logging.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
	if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
	    String location = connection.getHeaderField("Location");
	    return new CctTransportBackend.HttpResponse(responseCode, new URL(location), 0L);
	}
	if (responseCode != 200) {
	    return new CctTransportBackend.HttpResponse(responseCode, null, 0L);
	}
	// The reply is decompressed only when the server labels it gzip; otherwise it is parsed as is.
	try (InputStream inputStream = connection.getInputStream();
	     InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
	             ? new GZIPInputStream(inputStream) : inputStream) {
	    long nextRequestMillis = ((ServerResponse)ResponseParser.parse(
	            new BufferedReader(new InputStreamReader(stream)))).nextRequestMillis;
	    return new CctTransportBackend.HttpResponse(responseCode, null, nextRequestMillis);
	}
    }


    /**
     * Ignores the input and returns an already completed result holding the receiver.
     */
    @Override
    public tasks.PendingResult createRequest(Object input) {
	com.google.firebase.remoteconfig.internal.a_2.a_3 t = (com.google.firebase.remoteconfig.internal.a_2.a_3)this.value;
	int [] fieldIndices = com.google.firebase.remoteconfig.internal.a_2.j;
	return tasks.PendingResults.completed(t);
    }

    /**
     * Resolves the provider at once and stores its value in the holder.
     */
    @Override
    public void setSupplier(deferred.ValueProvider callback) {
	components.ProviderHolder t = (components.ProviderHolder)this.value;
	t.value = callback.get();
    }

    public final Object value;
}
