/*
 * Refreshes cached offline pages in the background. Lifecycle callbacks count started activities,
 * and when the last one stops and more than two hours have passed since lastCheckTime,
 * checkUpdates runs. checkUpdates picks the configs whose page needs refreshing, orders them by
 * their HTML files' last-modified times, and hands an iterator to updateNext. updateNext asks the
 * CacheManager to update one page at a time, starting the next only from the previous page's
 * callback. It clears the shared updating flag when the iterator is exhausted, which lets a later
 * check start.
 */
package app.offline;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.offline.OfflineHtmlLoader.LoadCallback;

/**
 * 介绍:负责网络检查以检查离线页列表是否需要更新
 */
public final class OfflinePrefetchScheduler
{
    /**
     * Android平台上下文
     */
    public Context context;

    /**
     * 最后一次检查更新的时间
     */
    public long lastCheckTime = 0;

    /**
     * 是否正在检查更新
     */
    public boolean updating = false;

    /**
     * 资源管理器
     */
    public CacheManager resourceDownloader;

    /**
     * 配置存储
     */
    public OfflineConfigManager configStore;

    /**
     * 生命周期回调
     */
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks()
    {
        // Number of activities currently started; reaching zero in onActivityStopped means no
        // activity of the app is visible.
        private int startedCount = 0;

        /**
         * 当Activity开始时前台Activity递加
         * @param activity
         */
        @Override
        public void onActivityStarted(Activity activity)
        {
            startedCount++;
        }
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState)
        {

        }
        @Override
        public void onActivityResumed(Activity activity)
        {

        }
        @Override
        public void onActivityPaused(Activity activity)
        {

        }
        /**
         * 当代码离开前台时递减
         * @param activity
         */
        @Override
        public void onActivityStopped(Activity activity)
        {
            startedCount--;
            // Only the stop that leaves no started activity triggers a check; the not-greater-than
            // test also covers a count that has gone below zero.
            if (!(startedCount > 0)) {
                // 距离上次检查的时间长于2小时，我们就重新拉一次更新
                long now = System.currentTimeMillis();
                // Two hours in milliseconds is 7,200,000. lastCheckTime starts at 0, so
                // checkUpdates is always called the first time the app leaves the foreground. The
                // time is recorded before the call, so a check skipped for no network or a running
                // update still waits another two hours.
                if ((now - lastCheckTime) > (2 * 60 * 60 * 1000)) {
                    lastCheckTime = System.currentTimeMillis();
                    checkUpdates();
                }
            }
        }
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState)
        {

        }
        /**
         * 当Activity结束时
         * @param activity
         */
        @Override
        public void onActivityDestroyed(Activity activity)
        {

        }
    };

    /**
     * 当前实例初始化
     * @param resDownloader
     * @param configStore
     */
    public OfflinePrefetchScheduler(Application app, CacheManager resDownloader,
                                    OfflineConfigManager configStore)
    {
        if (app != null) {
            context = app.getApplicationContext();
            // Callbacks are registered only when the current process name equals the package name,
            // so other processes of the app never trigger background checks.
            if (android.text.TextUtils.equals(fenreria.sdk.SdkManager.SdkHolder.instance.getProcessName(), context.getPackageName())) {
                app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            }
        }

        this.resourceDownloader = resDownloader;
        this.configStore = configStore;
    }

    /**
     * 检查是否要更新离线页面列表
     */
    synchronized void checkUpdates()
    {
        // The updating flag keeps a second run from starting while the chain driven by updateNext
        // is still in progress; it is cleared only when updateNext runs out of configs.
        if (updating) {
            Log.e("w2", "already updating.");
            return;
        }
        else if (!NetworkUtils.isNetworkAvailable(context)) {
            Log.e("w2", "network not avaliable.");
            return;
        }

        updating = true;

        long currentTime = System.currentTimeMillis();
        // Fills in lastCheckTime when checkUpdates is reached without the lifecycle path having
        // set it.
        if (lastCheckTime == 0) {
            lastCheckTime = currentTime;
        }
        Collection<OfflineConfig> localConfigs = configStore.getAllConfigs();
        List<File> listFiles = new LinkedList<File>();
        Map<String, String> fileHtmlUrlMap = new HashMap<String, String>();
        for (OfflineConfig config : localConfigs) {
            // Configs without an HTML asset or path are left out here, so they are never
            // refreshed. The map lets each sorted file be traced back to its page URL.
            String localHtmlPath = config.getHtml() != null ? config.getHtml().getPath() : null;
            if (localHtmlPath != null) {
                listFiles.add(new File(localHtmlPath));
                fileHtmlUrlMap.put(localHtmlPath, config.getHtmlUrl());
            }
        }

        /**
         * 获取要更新的配置列表(按文件排序)
         */
        Collections.sort(listFiles, new FileCacheUtils.LastModifiedComparator());
        // Configs are fetched again by page URL in the order produced by the last-modified sort; a
        // URL that no longer has a config is dropped.
        final ArrayList<OfflineConfig> pendingConfigs = new ArrayList<OfflineConfig>();
        for (File file : listFiles) {
            // The lookup key is the file's absolute path, so it finds the URL only when the config
            // stored exactly that path.
            String htmlUrl = fileHtmlUrlMap.get(file.getAbsolutePath());
            OfflineConfig offlineConfig = configStore.getConfig(htmlUrl);
            if (offlineConfig != null) {
                pendingConfigs.add(offlineConfig);
            }
        }
        for (OfflineConfig config : pendingConfigs) {
            Objects.toString(config);
        }

        /**
         * 保留不完整的配置以及缓存已过期的配置，其余的移除
         */
        for (Iterator<OfflineConfig> iterator = pendingConfigs.iterator(); iterator.hasNext(); ) {
            OfflineConfig config = iterator.next();
            // Incomplete configs stay in the list whatever their age. A complete config is removed
            // when its HTML was updated within the last hour (3,600,000 ms), for example 40
            // minutes ago. Otherwise it stays only when the HTML asset or its URL is missing, or
            // when the resource store reports the cached HTML as expired.
            if (!config.isComplete()) {
                continue;
            }

            // 配置在1小时内更新过
            OfflineConfig.AssetConfig html = config.getHtml();
            boolean recentlyUpdated = html != null
                    && (System.currentTimeMillis() - html.getUpdateTime()) < (1 * 60 * 60 * 1000);
            if (recentlyUpdated) {
                long seconds = (System.currentTimeMillis() - config.getHtml().getUpdateTime()) / 1000;
            }
            else { // 缓存已过期或无法判断时保留
                OfflineConfig.AssetConfig htmlAsset = config.getHtml();
                if (htmlAsset == null || htmlAsset.getUrl() == null
                        || resourceDownloader.resourceStore.isCacheExpired(htmlAsset.getUrl())) {
                    continue;
                }
            }

            // Reached only by complete configs that are either fresh by update time or still valid
            // by their cache headers.
            iterator.remove();
        }

        /**
         * 截取待更新列表
         */
        int count = pendingConfigs.size();
        int begin = 0;
        int end = count;
        // The sublist spans the whole list, so every remaining config is updated.
        final List<OfflineConfig> pendingList = pendingConfigs.subList(begin, end);

        /**
         * 依次更新本地页面
         */
        updateNext(pendingList.iterator());
    }

    /**
     * 更新后面的配置和资源，递归更新各个配置和页面资源文件
     * @param iterator
     */
    public void updateNext(Iterator<OfflineConfig> iterator)
    {
        // End of the chain: clearing updating lets the next checkUpdates call proceed.
        if (!iterator.hasNext()) {
            System.currentTimeMillis();
            updating = false;
            return;
        }

        final OfflineConfig config = iterator.next();

        long startTime = System.currentTimeMillis();
        // Each page is updated asynchronously. Both callbacks continue with the same iterator, so
        // one failed page does not stop the rest, and pages are processed strictly one after
        // another.
        resourceDownloader.updatePage(config.getHtmlUrl(),
                new LoadCallback() {
                    @Override
                    public void onLoaded(String path)
                    {
                        long costTime = (System.currentTimeMillis() - startTime) / 1000;
                        updateNext(iterator);
                    }

                    @Override
                    public void onFailed(String error)
                    {
                        long costTime = (System.currentTimeMillis() - startTime) / 1000;
                        updateNext(iterator);
                    }
                });
    }
}
