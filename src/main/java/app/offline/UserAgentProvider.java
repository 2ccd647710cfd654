/*
 * Supplies a user agent string that is kept in a static field and mirrored to a file in the app's
 * files directory. Each call tries to fill an empty field from that file. The first call in a
 * process also starts a background thread that asks WebSettings for the default user agent, stores
 * it and rewrites the file. A call made before that thread finishes gets the saved copy, or null
 * if nothing has been saved yet.
 */
package app.offline;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;

import java.io.File;
import java.io.IOException;

public final class UserAgentProvider {
    /**
     * Both this synchronized method and the background thread read and write it under the class
     * lock.
     */
    public static String userAgent;
    /**
     * Makes sure the background refresh starts at most once per process.
     */
    public static boolean userAgentRequested;

    public static synchronized String getUserAgent(final Context context) {
        System.currentTimeMillis();
        // While the value is null or empty, each call reads the file again. A missing or
        // unreadable file leaves the value null.
        if (TextUtils.isEmpty(UserAgentProvider.userAgent)) {
            final File file = new File(context.getFilesDir(), "fenreria.useragent");
            String s = null;
            String content;
            if (file.exists()) {
                try {
                    content = kotlin.io.FilesKt.readText(file, kotlin.text.Charsets.UTF_8);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    content = null;
                }
                s = content;
            }
            UserAgentProvider.userAgent = s;
        }
        if (!UserAgentProvider.userAgentRequested) {
            UserAgentProvider.userAgentRequested = true;
            // Refresh the user agent once in the background and store it for later runs.
            new Thread() {
                @Override
                public final void run() {
                    String userAgent;
                    try {
                        userAgent = WebSettings.getDefaultUserAgent(context);
                    } catch (Exception ex) {
                        // Falls back to the JVM's http.agent property when WebSettings throws.
                        userAgent = System.getProperty("http.agent");
                    }
                    synchronized (UserAgentProvider.class) { UserAgentProvider.userAgent = userAgent; }
                    final Context context2 = context;
                    final File file = new File(context2.getFilesDir(), "fenreria.useragent");
                    if (!file.exists()) {
                        try {
                            // If the file cannot be created, the write is skipped. If creation
                            // throws instead, the write is still attempted.
                            if (!file.createNewFile()) {
                                return;
                            }
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    try {
                        kotlin.io.FilesKt.writeText(file, userAgent, kotlin.text.Charsets.UTF_8);
                    } catch (Exception ex2) {
                        ex2.printStackTrace();
                    }
                }
            }.start();
        }
        System.currentTimeMillis();
        return UserAgentProvider.userAgent;
    }
}
