/*
 * Runs the app end to end in one Robolectric test and reports on it. System properties choose what
 * start() does, always in this order: servers, Application, a chain of launched activities,
 * clicks, typing, further steps, backgrounding, then view trees and a screenshot. find() and
 * enter() act on whatever views are shown in any window, and idle() lets real time and looper time
 * pass together. Later steps act on the activity and controller that were launched last.
 */
package com.videodownloaderfortiktok.snaptik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.example.tiktok.ui.browser.TikTokWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start command (see README): starts the app as Android does, the Application from the
 * manifest, then the launcher activity (or MainActivity with an ACTION_SEND text when
 * -Dapp.share=TEXT is given), follows the activities it starts, runs the main looper and prints the
 * visible windows' view trees. In NATIVE graphics mode it also writes a PNG screenshot.
 * -Dapp.servers=true starts the stand-in site and parse servers first ({site} in the texts below
 * stands for the site's base URL); -Dapp.click=id1,id2 then clicks views by id name and
 * -Dapp.link=URL types a link into the Home header and taps its download button, as a user would;
 * -Dapp.grant=true grants the storage and notification permissions, as the user would when asked;
 * -Dapp.then=id1,parent/id2,android:button1,long:id3,id4=TEXT clicks (or long-presses, or enters TEXT
 * into) views after that, letting the app work a few seconds after each, printing the intents a click starts and launching their activities;
 * -Dapp.background=true then sends the visible activity to the background. With the servers, the
 * in-house ad SDK's stand-in server runs too, and its requests are printed at the end. The media
 * scanner answers each scan and public directories lie in external storage, as on a device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = app.dralabex.manager.TikDownloadManagerImplTest.MediaScanner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String site = "";
        adserver.AdServer ads = null;
        if (Boolean.getBoolean("app.servers")) {
            ads = new adserver.AdServer().start();
            // The ad server's hosts setting is put in a system property before the Application is
            // created further down.
            System.setProperty("fenreria.hosts", ads.hostsSetting());
            System.out.println("Ad server " + ads.httpBase());
            // Port 0 lets the site server pick a free port. The base URL is built from the port it
            // actually got and handed to the parse server, and site appends the domain path that
            // replaces each {site} placeholder.
            String base = "http://127.0.0.1:" + new catchserver.CatchServers.Site(0, catchserver.CatchServers.Site.DEFAULT_IDS).port();
            catchserver.CatchServers.Parse parse = new catchserver.CatchServers.Parse(0, base);
            site = base + "/" + catchserver.CatchServers.DOMAIN;
            System.setProperty("app.parseServer", "http://127.0.0.1:" + parse.port());
            System.out.println("Site " + site + ", parse server " + System.getProperty("app.parseServer"));
        }
        ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath());
        Application app = ApplicationProvider.getApplicationContext();
        System.out.println("Application " + app.getClass().getName());
        if (Boolean.getBoolean("app.grant")) {
            shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.POST_NOTIFICATIONS");
        }
        Intent intent;
        String share = System.getProperty("app.share");
        share = share == null ? null : share.replace("{site}", site);
        if (share != null) {
            intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, share)
                    .setClassName(app, "com.example.tiktok.activities.MainActivity");
        } else {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
                ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
                intent = main.setClassName(app, info.activityInfo.name);
            }
        }
        long seconds = Long.getLong("app.idleSeconds", 5);
        Activity activity = null;
        ActivityController<? extends Activity> previous = null;
        // Follows at most five activity hops, for example from the launcher activity to the one it
        // starts. Each hop launches the intent the previous activity started, and the loop ends
        // early once nothing new was started.
        for (int hops = 0; intent != null && hops < 5; hops++) {
            Class<? extends Activity> cls;
            try {
                cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("Launcher class " + intent.getComponent().getClassName() + " is not built yet");
                return;
            }
            // A finishing predecessor is taken down through pause, stop and destroy so its
            // lifecycle completes before the next activity is built. One that is not finishing
            // stays as it is.
            if (activity != null && activity.isFinishing()) {
                previous.pause().stop().destroy();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            previous = controller;
            activity = controller.get();
            System.out.println("Launched " + cls.getName());
            // peekNextStartedActivity leaves the intent queued. The wait therefore stops as soon
            // as the activity starts something, or after the configured seconds, and the line
            // below still receives that intent.
            for (long s = 0; s < seconds && shadowOf(activity).peekNextStartedActivity() == null; s++) {
                idle(1);
            }
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
        // Clicks each app.click id in order, each followed by one second of looper time only with
        // no real sleep, unlike the idle() used by later steps.
        for (String name : System.getProperty("app.click", "").split(",")) {
            if (!name.isEmpty()) {
                System.out.println("Click " + name + ": " + find(name).performClick());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
        }
        String link = System.getProperty("app.link");
        if (link != null) {
            ((TextView) find("link_edt")).setText(link.replace("{site}", site));
            System.out.println("Typed " + ((TextView) find("link_edt")).getText() + ", download: " + find("download_btn").performClick());
            idle(seconds);
        }
        // Each app.then entry is read by its form: long:id3 long-presses id3, id4=TEXT enters TEXT
        // into id4, and a plain name such as parent/id2 or android:button1 is clicked. find()
        // resolves the name.
        for (String name : System.getProperty("app.then", "").split(",")) {
            if (!name.isEmpty()) {
                boolean press = name.startsWith("long:");
                int eq = name.indexOf('=');
                View view = find(press ? name.substring(5) : eq > 0 ? name.substring(0, eq) : name);
                // A long-press goes to the nearest long-clickable ancestor when the named view
                // itself is not long-clickable.
                while (press && !view.isLongClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                if (eq > 0) {
                    enter(view, name.substring(eq + 1).replace("{site}", site));
                    System.out.println("Entered " + name);
                } else {
                    System.out.println("Click " + name + ": " + (press ? view.performLongClick() : view.performClick()));
                }
                idle(seconds);
                intent = shadowOf(activity).getNextStartedActivity();
                intent = intent != null ? intent : shadowOf(app).getNextStartedActivity();
                Intent inner = intent == null ? null : intent.getParcelableExtra(Intent.EXTRA_INTENT);
                if (intent != null) {
                    System.out.println("Started " + intent + " " + intent.getExtras() + (inner == null ? "" : " with " + inner));
                }
                // Only explicit intents are launched; one without a component is only printed. The
                // new controller becomes previous, so a later background step acts on it, while
                // the earlier activity is left alive.
                if (intent != null && intent.getComponent() != null) {
                    previous = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
                    activity = previous.get();
                    System.out.println("Launched " + activity.getClass().getName());
                    idle(seconds);
                }
            }
        }
        if (Boolean.getBoolean("app.background")) {
            previous.pause().stop();
            System.out.println("Sent " + activity.getClass().getName() + " to the background");
            idle(seconds);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (ads != null) {
            ads.requests.forEach(request -> System.out.println("Ad request: " + request));
            ads.stats.forEach(stats -> System.out.println("Stats upload: " + stats));
        }
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        View top = null;
        // Prints each shown root window in the order WindowManagerGlobal lists them. top ends up
        // as the last shown root, and it sets the screenshot's size and top layer.
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root != null && root.isShown()) {
                print(root, "");
                top = root;
            }
        }
        // The screenshot is drawn only when the robolectric.graphicsMode property says NATIVE. The
        // bitmap takes the top window's size, 720x1280 pixels for a window filling this class's
        // 360x640dp xhdpi screen.
        if (top != null && GraphicsMode.Mode.NATIVE.name().equals(System.getProperty("robolectric.graphicsMode"))) {
            Bitmap bitmap = Bitmap.createBitmap(top.getWidth(), top.getHeight(), Bitmap.Config.ARGB_8888);
            // The activity's decor view is drawn first, and a different top window, such as a
            // dialog, is drawn over it, so both appear in the image.
            activity.getWindow().getDecorView().draw(new Canvas(bitmap));
            if (top != activity.getWindow().getDecorView()) {
                top.draw(new Canvas(bitmap));
            }
            File png = new File(System.getProperty("app.screenshot", "target/screenshot.png"));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot " + bitmap.getWidth() + "x" + bitmap.getHeight() + ": " + png.getAbsolutePath());
        }
    }

    /**
     * id=TEXT: a field gets TEXT typed and Done; a web view opens the page TEXT (its client's callbacks), and a
     * Trending/Discover web view's page script reports TEXT through the bridge (sendUrlVideo), as the page would.
     */
    private static void enter(View view, String text) {
        if (view instanceof TikTokWebView) {
            ((TikTokWebView) view).sendUrlVideo(text);
        } else if (view instanceof WebView) {
            // For a plain WebView no page is loaded. Its client's callbacks are called with TEXT
            // as the URL, in the order a real navigation reports them: started, history update,
            // finished.
            WebViewClient client = shadowOf((WebView) view).getWebViewClient();
            client.onPageStarted((WebView) view, text, null);
            client.doUpdateVisitedHistory((WebView) view, text, false);
            client.onPageFinished((WebView) view, text);
        } else {
            ((TextView) view).setText(text);
            ((TextView) view).onEditorAction(EditorInfo.IME_ACTION_DONE);
        }
    }

    /**
     * For each requested second, sleeps one real second and then advances the paused main looper
     * by one second. Server threads and background work get wall-clock time, while timers and
     * tasks posted on the main thread also fire.
     */
    private static void idle(long seconds) throws InterruptedException {
        for (long s = 0; s < seconds; s++) {
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private static View find(String name) {
        // A name of the form parent/child first looks up child inside the view found for parent.
        // If that misses, the whole name goes through the window search below.
        int slash = name.indexOf('/');
        if (slash > 0) {
            View parent = find(name.substring(0, slash));
            View view = parent.findViewById(parent.getResources().getIdentifier(name.substring(slash + 1), "id",
                    parent.getContext().getPackageName()));
            if (view != null) {
                return view;
            }
        }
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        // Searches windows from the last root name to the first, so a more recently added window
        // such as an open dialog wins over the activity under it. Only shown views count.
        for (int i = names.length - 1; i >= 0; i--) {
            View root = windows.getRootView(names[i]);
            // getIdentifier also accepts a package-qualified name, so android:button1 resolves to
            // the framework id, while a plain name resolves in the app's package. An unknown name
            // gives 0 and is skipped.
            int id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
            View view = id == 0 ? null : root.findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        throw new IllegalArgumentException("No visible view with id " + name);
    }

    /**
     * Skips subtrees that are INVISIBLE or GONE. A line reads like Button#download_btn "Download"
     * [0,120 720x96]: class, id entry name, text, then left,top relative to the parent and size in
     * pixels. Children are indented two spaces per level.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append('#').append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // a generated id
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        line.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
