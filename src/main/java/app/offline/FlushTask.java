/*
 * Recovers pending uploads on disk first, then flushes the memory cache buffer.
 */
package app.offline;

public final class FlushTask implements Runnable {
    @Override
    public final void run() {
        StatsReporter.instance.diskStore.recoverUploads();
        StatsReporter.instance.memoryCache.flushBuffer();
    }
}
