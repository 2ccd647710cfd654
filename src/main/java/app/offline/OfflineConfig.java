/*
 * Models an offline page as Gson reads and writes it: the page URL, the HTML asset and a list of
 * resource assets. Each asset carries its source URL, a local path and two timestamps. Assets are
 * matched by URL, so lookups, updates and merges all rely on URL equality. merge combines a
 * freshly parsed config with a stored one, keeping the new structure and taking stored timestamps
 * where AssetConfig.mergeWith chooses them. isComplete tells whether every listed asset has a
 * local path.
 */
package app.offline;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class OfflineConfig {

    @SerializedName("html_url")
    private String htmlUrl;

    @SerializedName("html")
    private AssetConfig html;

    @SerializedName("resources")
    private List<AssetConfig> resources;

    /**
     * Transient, so Gson neither writes nor reads it, and equals and hashCode ignore it.
     */
    public transient long lastModified;

    /**
     * Builds a new config from this URL and these assets, taking timestamps from the matching
     * assets of dbValue. Both this html and dbValue must be non-null. Resources found only in
     * dbValue are dropped, and lastModified in the result stays zero.
     */
    public final OfflineConfig merge(OfflineConfig dbValue) {
        OfflineConfig result = new OfflineConfig();
        result.htmlUrl = htmlUrl;
        result.html = html.mergeWith(dbValue.html);
        // A null resource list stays null in the result.
        if (resources != null) {
            List<AssetConfig> mergedResources = new ArrayList<>();
            for (AssetConfig r : resources) {
                // A resource with no match in dbValue is merged with null, so it keeps its own
                // timestamps.
                mergedResources.add(r.mergeWith(dbValue.findResource(r.getUrl())));
            }
            result.resources = mergedResources;
        }
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OfflineConfig)) return false;
        OfflineConfig other = (OfflineConfig) o;
        Objects.requireNonNull(other);
        Object this$htmlUrl = this.htmlUrl;
        Object other$htmlUrl = other.htmlUrl;
        if (this$htmlUrl == null ? other$htmlUrl != null : !this$htmlUrl.equals(other$htmlUrl))
            return false;
        Object this$html = this.html;
        Object other$html = other.html;
        if (this$html == null ? other$html != null : !this$html.equals(other$html)) return false;
        Object this$resources = this.resources;
        Object other$resources = other.resources;
        if (this$resources == null ? other$resources != null : !this$resources.equals(other$resources))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        Object $htmlUrl = this.htmlUrl;
        // A null field adds 43, which keeps hashing consistent with the null handling in equals.
        result = result * 59 + ($htmlUrl == null ? 43 : $htmlUrl.hashCode());
        Object $html = this.html;
        result = result * 59 + ($html == null ? 43 : $html.hashCode());
        Object $resources = this.resources;
        return result * 59 + ($resources == null ? 43 : $resources.hashCode());
    }

    @Override
    public final String toString() {
        return "OfflineConfig(htmlUrl=" + this.htmlUrl + ", html=" + this.html + ", resources=" + this.resources + ", lastModified=" + this.lastModified + ")";
    }

    public final AssetConfig getHtml() {
        return this.html;
    }

    /**
     * A linear search that returns the first resource whose URL matches. TextUtils.equals lets a
     * null url match a resource whose URL is also null.
     */
    public final AssetConfig findResource(String url) {
        if (resources == null) return null;
        for (AssetConfig resource : resources) {
            if (TextUtils.equals(resource.getUrl(), url)) {
                return resource;
            }
        }
        return null;
    }

    /**
     * Appends without checking for an entry with the same URL. If a duplicate is added,
     * findResource keeps returning the earlier entry.
     */
    public final void addResource(AssetConfig config) {
        if (resources == null) {
            resources = new ArrayList<>();
        }
        resources.add(config);
    }

    /**
     * Copies the path and both timestamps from config onto the first resource with this url. If
     * none exists, it appends a new asset with those values. The config object itself is never
     * stored in the list.
     */
    public final void putResource(String url, AssetConfig config) {
        if (resources != null) {
            for (AssetConfig resource : resources) {
                if (TextUtils.equals(resource.getUrl(), url)) {
                    resource.setPath(config.getPath());
                    resource.setResponseTime(config.getResponseTime());
                    resource.setUpdateTime(config.getUpdateTime());
                    return;
                }
            }
        } else {
            resources = new ArrayList<>();
        }
        AssetConfig newConfig = new AssetConfig();
        newConfig.setUrl(url);
        newConfig.setPath(config.getPath());
        newConfig.setResponseTime(config.getResponseTime());
        newConfig.setUpdateTime(config.getUpdateTime());
        resources.add(newConfig);
    }

    /**
     * Records a new download of url at the given time. The path and update time are replaced, but
     * the response time is written only if it was still zero. For example, a resource with
     * response time 100 updated at 200 keeps response time 100 and gets update time 200.
     */
    public final void updateResource(String url, String path, long time) {
        if (resources != null) {
            for (AssetConfig resource : resources) {
                if (TextUtils.equals(resource.getUrl(), url)) {
                    resource.setPath(path);
                    if (resource.getResponseTime() == 0) {
                        resource.setResponseTime(time);
                    }
                    resource.setUpdateTime(time);
                    return;
                }
            }
        } else {
            resources = new ArrayList<>();
        }
        AssetConfig newConfig = new AssetConfig();
        newConfig.setUrl(url);
        newConfig.setPath(path);
        newConfig.setResponseTime(time);
        newConfig.setUpdateTime(time);
        resources.add(newConfig);
    }

    public final String getHtmlUrl() {
        return this.htmlUrl;
    }

    public final void setHtml(AssetConfig config) {
        this.html = config;
    }

    public final void setHtmlUrl(String url) {
        this.htmlUrl = url;
    }

    public final List<AssetConfig> getResources() {
        return this.resources;
    }

    /**
     * A null html, a null resource list and null entries in the list all count as complete. Any
     * listed asset with a null or empty path makes the config incomplete.
     */
    public final boolean isComplete() {
        if (html != null) {
            final String path = html.getPath();
            if (TextUtils.isEmpty(path)) return false;
        }
        if (resources != null) {
            for (AssetConfig resource : resources) {
                if (resource != null) {
                    final String path = resource.getPath();
                    if (TextUtils.isEmpty(path)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public static final class AssetConfig {
        @SerializedName("url")
        private String url;

        @SerializedName("path")
        private String path;

        @SerializedName("response_time")
        private long responseTime;

        @SerializedName("update_time")
        private long updateTime;

        /**
         * Takes url and path from this asset. The response time prefers a positive value from
         * dbValue. The update time prefers a positive value from this asset, then dbValue's value,
         * then zero. For example, response 5 and update 0 merged with a stored response 3 and
         * update 9 gives response 3 and update 9.
         */
        public final OfflineConfig.AssetConfig mergeWith(OfflineConfig.AssetConfig dbValue) {
            OfflineConfig.AssetConfig result = new OfflineConfig.AssetConfig();
            result.url = url;
            result.path = path;
            result.responseTime = dbValue != null && dbValue.responseTime > 0 ? dbValue.responseTime : this.responseTime;
            if (this.updateTime > 0) {
                result.updateTime = this.updateTime;
            } else if (dbValue != null) {
                result.updateTime = dbValue.updateTime;
            }
            return result;
        }

        @Override
        public final boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof OfflineConfig.AssetConfig)) return false;
            OfflineConfig.AssetConfig other = (OfflineConfig.AssetConfig) o;
            Objects.requireNonNull(other);

            final String thisUrl = url;
            final String otherUrl = other.url;
            if (thisUrl == null ? otherUrl != null : !thisUrl.equals(otherUrl)) return false;

            if (this.responseTime != other.responseTime) return false;
            if (this.updateTime != other.updateTime) return false;
            final String thisPath = this.path;
            final String otherPath = other.path;
            if (thisPath == null ? otherPath != null : !thisPath.equals(otherPath)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            int result = 1;
            final String url = this.url;
            result = result * 59 + (url == null ? 43 : url.hashCode());
            result = result * 59 + (this.path == null ? 43 : this.path.hashCode());
            long responseTimeFix = this.responseTime;
            // Folds the long into an int as Long.hashCode does, by XOR-ing its high and low
            // halves.
            result = result * 59 + (int) (responseTimeFix ^ responseTimeFix >>> 32);
            long updateTimeFix = this.updateTime;
            result = result * 59 + (int) (updateTimeFix ^ updateTimeFix >>> 32);
            return result;
        }

        @Override
        public final String toString() {
            return "OfflineConfig.AssetConfig(url=" + this.url + ", path=" + this.path + ", responseTime=" + this.responseTime + ", updateTime=" + this.updateTime + ")";
        }

        /**
         * Transient, and left out of equals, hashCode and toString.
         */
        public transient long size;

        public final void setSize(long size) {
            this.size = size;
        }

        public final String getPath() {
            return this.path;
        }

        public final void setResponseTime(long timestamp) {
            this.responseTime = timestamp;
        }

        public final void setPath(String path) {
            this.path = path;
        }

        public final long getResponseTime() {
            return this.responseTime;
        }

        public final void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public final void setUrl(String url) {
            this.url = url;
        }

        public final long getUpdateTime() {
            return this.updateTime;
        }

        public final String getUrl() {
            return this.url;
        }
    }
}
