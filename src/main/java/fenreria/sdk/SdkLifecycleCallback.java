/*
 * Reacts only to the app moving to the background: it queues a flush on the stats reporter's
 * single executor when the reporter is initialized, then starts an upload either way.
 */
package fenreria.sdk;

import app.offline.FlushTask;
import app.offline.StatsReporter;

public final class SdkLifecycleCallback implements ForegroundListener {
    @Override // fenreria.sdk.ForegroundListener
    public final void onForeground() {
    }

    @Override // fenreria.sdk.ForegroundListener
    public final void onBackground() {
        if (StatsReporter.isInitialized()) {
            StatsReporter.instance.singleExecutor.execute(new FlushTask());
        }
        StatsReporter.startUpload();
    }
}
