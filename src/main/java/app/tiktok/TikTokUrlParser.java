/*
 * Resolves a TikTok link into a ConfigSet by trying a server parse first, then a catch on the
 * device, then a two-part remote fetch. fetchVideo blocks on each Future in turn, so it refuses to
 * run on the main thread. Each call cancels every task left in the shared pending lists before it
 * starts. Analytics events record server success or failure, and getCookies turns the stored
 * cookie JSON into a header-style string.
 */
package app.tiktok;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import androidx.appcompat.app.AndroidXXXX;
import androidx.core.app.AndroidXXApp;

import app.catcher.CatchTask;
import app.catcher.CatcherEngine;
import app.catcher.CatcherRepository;
import app.catcher.FutureHolder;
import app.catcher.ParseTask;
import app.catcher.ResolveTask;
import app.catcher.WorkerTask;
import app.config.CatchConfig;
import app.config3.ConfigFactory;
import app.config3.ConfigSet;
import app.config3.NamedValue;
import app.config3.VideoInfo;
import app.executor.TaskExecutor;
import app.fetch.CookieSaver;
import app.video.ParsedVideo;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class TikTokUrlParser extends UrlParser {
    /**
     * The matching is a substring check, so any URL containing one of these entries is accepted,
     * including subdomains such as vm.tiktok.com.
     */
    public static final String[] DOMAINS = {"tiktok.com"};
    /**
     * This list is cancelled and cleared at the start of each fetch, but fetchVideo itself adds
     * nothing to it.
     */
    public final ArrayList<Future<?>> pendingTasks = new ArrayList<>();
    public final CatchConfig analytics;
    public final CookieSaver preferences;
    public final CatcherRepository remoteFetcher;
    public final CatcherEngine localFetcher;
    public final FutureHolder fetcherGroup;

    public TikTokUrlParser(Context context) {
        AndroidXXApp.init(context);
        AndroidXXXX.init(context);
        this.analytics = new CatchConfig(context);
        this.preferences = new CookieSaver(context);
        // The repository and the engine share the single CatchConfig, so all of their events go
        // through one analytics object.
        this.remoteFetcher = new CatcherRepository(context, this.analytics, this.preferences);
        this.localFetcher = new CatcherEngine(context, this.analytics);
        this.fetcherGroup = new FutureHolder();
    }

    @Override
    public final boolean isSupported(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        for (String domain : DOMAINS) {
            if (url.toLowerCase().contains(domain)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final ConfigSet fetchVideo(String url) {
        // Every stage below waits on Future.get, which would block the UI thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("Please call in background thread");
        }
        // Cancel whatever is still running from a previous request
        CatcherEngine fetcher = localFetcher;
        for (Future future : fetcher.pending) {
            // cancel(true) interrupts tasks that are still running, and clearing the list
            // afterwards stops it from growing across calls.
            future.cancel(true);
        }
        fetcher.pending.clear();
        CatcherRepository remoteCatcherRepository = remoteFetcher;
        for (Future future : remoteCatcherRepository.pending) {
            future.cancel(true);
        }
        remoteCatcherRepository.pending.clear();
        FutureHolder futureHolder = fetcherGroup;
        for (Future future : futureHolder.pending) {
            future.cancel(true);
        }
        futureHolder.pending.clear();
        for (Future<?> future : pendingTasks) {
            future.cancel(true);
        }
        pendingTasks.clear();
        if (!isSupported(url)) {
            // Unsupported URLs return status 2 right away, after the earlier tasks have already
            // been cancelled.
            return new ConfigSet(2);
        }
        Matcher matcher = Pattern.compile("(?:https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]").matcher(url);
        if (matcher.find()) {
            url = url.substring(matcher.start(), matcher.end());
        }
        FutureHolder futureHolder2 = fetcherGroup;
        Objects.requireNonNull(futureHolder2);
        Future future = TaskExecutor.getInstance().executor.submit(new ParseTask(url, 0));
        futureHolder2.pending.add(future);
        ConfigFactory serverResult = null;
        try {
            // If the parse task is interrupted or throws, serverResult stays null and the code
            // takes the error path below.
            serverResult = new ConfigFactory((ParsedVideo) future.get());
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        // Level 0 means the server parse succeeded, and its primary and fallback are returned as
        // they are.
        if (serverResult != null && serverResult.level == 0) {
            ((FirebaseAnalytics) this.analytics.analytics).logEvent("tik_catcher_server_success", null);
            return new ConfigSet(serverResult.primary, serverResult.fallback);
        }
        CatchConfig catchConfig = this.analytics;
        // The status is "null" when there was no result, otherwise the level as text; level 2 logs
        // "2".
        String str = serverResult == null ? "null" : serverResult.level + "";
        Objects.requireNonNull(catchConfig);
        Bundle bundle = new Bundle();
        bundle.putString("catch_url", url);
        bundle.putString("status", str);
        ((FirebaseAnalytics) catchConfig.analytics).logEvent("tik_catcher_server_error", bundle);
        ConfigSet configSet = null;
        // Level 2: fall back to catching the video on the device
        if (serverResult != null && serverResult.level == 2) {
            CatcherEngine mediaCatcher = localFetcher;
            // The device catch runs only when the engine has a loader. Otherwise it goes straight
            // to the remote fetch.
            if (mediaCatcher.loader != null) {
                Future future2 = TaskExecutor.getInstance().executor.submit(new CatchTask(mediaCatcher, url));
                mediaCatcher.pending.add(future2);
                try {
                    Pair pair = (Pair) future2.get();
                    // A null pair leaves configSet null, which sends control into the remote fetch
                    // below.
                    if (pair != null) {
                        configSet = new ConfigSet((VideoInfo) pair.first, (NamedValue) pair.second);
                    }
                } catch (InterruptedException | ExecutionException e2) {
                    e2.printStackTrace();
                }
            }
            if (configSet == null) {
                CatcherRepository remoteCatcherRepository2 = remoteFetcher;
                Objects.requireNonNull(remoteCatcherRepository2);
                Future future3 = TaskExecutor.getInstance().executor.submit(new WorkerTask(remoteCatcherRepository2, url, 0));
                remoteCatcherRepository2.pending.add(future3);
                // Both remote tasks are submitted before either result is awaited, so they run at
                // the same time. resolve then combines the pair and the VideoInfo.
                Future future4 = TaskExecutor.getInstance().executor.submit(new ResolveTask(remoteCatcherRepository2, url));
                remoteCatcherRepository2.pending.add(future4);
                try {
                    configSet = remoteCatcherRepository2.resolve((Pair) future3.get(), (VideoInfo) future4.get());
                } catch (InterruptedException | ExecutionException e3) {
                    e3.printStackTrace();
                    // Any failure in either remote task gives status 3 instead of null.
                    configSet = new ConfigSet(3);
                }
            }
            return configSet;
        }
        // Reached when serverResult is null or its level is neither 0 nor 2, and configSet is
        // still null here.
        return configSet;
    }

    @Override
    public final String getCookies() {
        // Cookies are stored as one JSON object under "tik_cookies". Both a missing value and an
        // empty one return null.
        String string = this.preferences.prefs.getString("tik_cookies", "");
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            StringBuilder sb = new StringBuilder();
            JSONObject object = new JSONObject(string);
            Iterator<String> objKeys = object.keys();
            while (objKeys.hasNext()) {
                String key = objKeys.next();
                String string2 = object.getString(key);
                sb.append(key);
                sb.append("=");
                sb.append(string2);
                // {"a":"1","b":"2"} becomes "a=1; b=2; ", including the trailing separator, in the
                // order the object iterates its keys.
                sb.append("; ");
            }
            return sb.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed stored JSON gives null, the same as having no cookies.
            return null;
        }
    }
}
