/*
 * Runs after SDK initialization succeeds: it marks the manager initialized, stores any custom user
 * id set before init, and flushes the offline cache. Then, on the main thread, it notifies the
 * queued listeners and clears them.
 */
package fenreria.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.video.AppUtils;
import app.offline.CacheManager;

import java.util.Objects;

public final class InitFinishedListener implements InitializationListener {
    public final Application application;
    public final SdkManager sdk;

    public InitFinishedListener(SdkManager sdk, Application application) {
        this.sdk = sdk;
        this.application = application;
    }

    @Override // fenreria.sdk.InitializationListener
    public final void onInitializationFinished() {
        this.sdk.initialized = true;
        int flag = SdkManager.DEFAULT_FLAG;
        com.google.gson.JsonElement publisherType = SdkConfig2.SdkConfigHolder.instance.publisherType;
        // The reminder fires only when the element's JSON text is exactly 1, as for a numeric
        // primitive; a JSON string "1" prints with quotes and does not match.
        if (publisherType != null && "1".equals(publisherType.toString())) {
            Objects.requireNonNull(this.sdk);
            AppUtils.logFenreRiaError("Vexora", "Please setCustomUserId.");
        }
        if (!TextUtils.isEmpty(this.sdk.customUserId)) {
            UidStore.setUid(this.application, this.sdk.customUserId);
            this.sdk.customUserId = null;
        }
        CacheManager.getInstance(this.application.getApplicationContext()).flush();
        new Handler(Looper.getMainLooper()).post(() -> {
            // Iterates a copy, so a listener that registers or removes listeners during its
            // callback does not disturb the loop; the list is cleared only after all have run.
            for (Object listener : new java.util.ArrayList<>(this.sdk.listeners)) {
                ((InitializationListener) listener).onInitializationFinished();
            }
            this.sdk.listeners.clear();
        });
    }
}
