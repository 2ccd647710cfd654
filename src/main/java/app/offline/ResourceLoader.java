/*
 * Gives a page as an InputStream. openCachedStream returns the stored file if the resource store
 * has one. CachingStream wraps a network response, copies every byte read and, at end of stream,
 * saves the page and records it under currentConfig. NetworkStream passes a response through
 * without saving. Closing either network stream closes its StreamCloser.
 */
package app.offline;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens a page from the offline cache, or streams it from the network while saving it there.
 */
public final class ResourceLoader {
    public final Context httpConfig;
    public final OfflineConfigManager configs;
    public final HtmlFetcher fetcher;
    public final OfflineResourceStore resourceStore;
    /**
     * The config the next saved page is recorded under, set from outside. When it is null,
     * CachingStream still saves the file but updates no config.
     */
    public OfflineConfig currentConfig;

    public ResourceLoader(Context httpConfig, OfflineConfigManager configs, HtmlFetcher fetcher, OfflineResourceStore resourceStore) {
        this.httpConfig = httpConfig;
        this.configs = configs;
        this.fetcher = fetcher;
        this.resourceStore = resourceStore;
    }

    /**
     * Returns null when nothing is cached or the file cannot be opened. The caller owns the
     * returned stream and must close it.
     */
    public InputStream openCachedStream(String url) {
        File file = this.resourceStore.findResourceCache(url);
        if (file == null) {
            return null;
        }
        try {
            return new FileInputStream(file);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads the network body; once it is fully read, the page is saved and its config records it.
     */
    public final class CachingStream extends InputStream {
        public final String url;
        public final StreamCloser closer;
        /**
         * Holds every byte read so far, so the whole page sits in memory until end of stream.
         */
        public final ByteArrayOutputStream copy = new ByteArrayOutputStream();
        public boolean saved = false;

        public CachingStream(String url, StreamCloser closer) {
            this.url = url;
            this.closer = closer;
        }

        @Override
        public int read() throws IOException {
            // Each byte is copied, and reaching -1 triggers the save.
            int b = this.closer.response.body.read();
            if (b < 0) {
                save();
            } else {
                this.copy.write(b);
            }
            return b;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            // Only the n bytes actually read are copied, starting at offset. A reader that closes
            // before reaching -1 leaves the page unsaved.
            int n = this.closer.response.body.read(buffer, offset, length);
            if (n < 0) {
                save();
            } else {
                this.copy.write(buffer, offset, n);
            }
            return n;
        }

        @Override
        public void close() {
            this.closer.close();
        }

        private void save() {
            // The flag makes the save run once, even when a reader hits end of stream repeatedly.
            if (this.saved) {
                return;
            }
            this.saved = true;
            String path = resourceStore.saveResource(this.url, this.copy.toByteArray());
            // A null path means nothing was stored, so the config is left unchanged.
            if (path != null && currentConfig != null) {
                configs.updateHtml(currentConfig, this.url, path);
            }
        }
    }

    /**
     * A plain pass-through with no copying or saving.
     */
    public static final class NetworkStream extends InputStream {
        public final StreamCloser closer;

        public NetworkStream(StreamCloser closer) {
            this.closer = closer;
        }

        @Override
        public int read() throws IOException {
            return this.closer.response.body.read();
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            return this.closer.response.body.read(buffer, offset, length);
        }

        @Override
        public void close() {
            this.closer.close();
        }
    }
}
