/*
 * Run on its own thread, the task stores the page bytes and sets them as the HTML asset of the
 * task owner's config, stamping response and update times with the current clock. It then extracts
 * resource URLs from those bytes. A resource keeps the asset entry found in the config stored
 * earlier for the same page URL, or else gets an entry with no path and zero time. The updated
 * config is saved last.
 */
package app.offline;

import java.util.Arrays;
import java.util.HashSet;

public final class UploadThread extends Thread {

    public UploadThread(PageDownloader.DownloadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        super.run();
        // Copies only the first task.length bytes, so spare buffer capacity is neither stored nor
        // parsed.
        byte[] bytes = Arrays.copyOf(task.buffer, task.length);
        String url = task.outer.storage.save(task.url, bytes);
        final OfflineConfig.AssetConfig assetConfig = new OfflineConfig.AssetConfig();
        assetConfig.setUrl(task.url);
        assetConfig.setPath(url);
        assetConfig.setResponseTime(System.currentTimeMillis());
        assetConfig.setUpdateTime(System.currentTimeMillis());
        task.outer.config.setHtml(assetConfig);
        HashSet<String> resources = (HashSet<String>) ResourceExtractor.extract(task.url, bytes, null);
        // Now check which resources are already cached and put the cached path
        OfflineConfig oldConfig = task.outer.configStore.find(task.url);
        for (String resourceUrl: resources) {
            new OfflineConfig.AssetConfig().setUrl(resourceUrl);
            OfflineConfig.AssetConfig resourceAssetConfig = null;
            // When find returns null, every resource falls through to addResource.
            if (oldConfig != null) {
                resourceAssetConfig = oldConfig.findResource(resourceUrl);
            }
            if (resourceAssetConfig != null) {
                task.outer.config.putResource(resourceUrl, resourceAssetConfig);
            } else {
                task.outer.config.addResource(resourceUrl, null, 0L);
            }
        }
        // save offline config
        task.outer.configStore.save(task.outer.config);
    }

    public final PageDownloader.DownloadTask task;
}
