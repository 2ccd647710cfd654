/*
 * One adapter class implementing several unrelated callback interfaces, each method casting target
 * to the type it needs. Only invoke reads kind: 2 hands the stored Session to a
 * SessionManager.Listener, any other value notifies a DrmKeysListener. The other methods ignore
 * kind, so callers must pair each target with the interface it is used through. onStatistics
 * matches ffmpeg statistics to a running RemoveTask, apply marks rows from a cursor in a
 * TaskStore, updateRefreshRate sets frame timing on a FrameReleaseHelper, onClose tears down an ad
 * controller, and timeUsToTargetTime delegates to a FrameTimeline.
 */
package app.video.watermark;

import android.database.Cursor;
import android.view.Display;

import com.mopub.common.CloseableLayout;
import com.mopub.common.UrlAction;
import com.mopub.mobileads.FullscreenAdController;

import app.core.Session;
import app.core.SessionManager;
import app.drm.DrmKeysListener;
import app.ffmpeg.Statistics;
import app.log.DebugLog;
import app.runtime.Intrinsics;
import app.state.TaskState;
import app.store.TaskStore;
import app.timeline.FrameTimeline;
import app.timeline.VideoSink;
import app.util.ExoEvents;
import app.util.Logger;
import app.video.FrameReleaseHelper;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.Objects;

public final class CallbackAdapter implements TaskStore.Callback, ExoEvents.Listener, VideoSink.Listener, FrameReleaseHelper.DisplayHelper.Listener, CloseableLayout.OnCloseListener {
    // Selects the behaviour of invoke() for this shared adapter.
    public final int kind;
    /**
     * A mismatch between this object's real type and the method being called throws
     * ClassCastException.
     */
    public final Object target;

    public final void onStatistics(Statistics statistics) {
        TikWatermarkRemover remover = (TikWatermarkRemover) this.target;
        Intrinsics.checkNotNullParameter(remover, "this$0");
        Iterable executes = remover.executing;
        Intrinsics.checkNotNullExpressionValue(executes, "executes");
        Iterator iterator = executes.iterator();
        Object found;
        // Linear search for the first task in executing whose executionId equals the statistics'
        // id; if none matches, found ends as null and the update is dropped without notifying the
        // listener.
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (((RemoveTask) found).executionId != statistics.executionId);
        RemoveTask task = (RemoveTask) found;
        if (task != null) {
            // A task starts with time -1, so its first statistics report only moves it to 0; later
            // reports copy statistics.time. For example, reports at 400 then 900 give the listener
            // 0, then 900.
            if (task.time == -1) {
                task.time = 0;
            } else {
                task.time = statistics.time;
            }
            remover.listener.onProgress(task);
        }
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 2:
                Session session = (Session) this.target;
                ((SessionManager.Listener) obj).onSessionReady(session);
                return;
            default:
                ((DrmKeysListener) obj).onDrmKeysRestored();
                return;
        }
    }

    public CallbackAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        TaskStore store = (TaskStore) this.target;
        Cursor cursor = (Cursor) obj;
        DebugLog debugLog = TaskStore.LOG;
        Objects.requireNonNull(store);
        // Each row supplies an int id in column 0 and a string in column 1, and every row is
        // marked with reason MAX_RETRIES_REACHED; the method always returns null.
        while (cursor.moveToNext()) {
            store.markStatus(cursor.getInt(0), TaskState.Reason.MAX_RETRIES_REACHED, cursor.getString(1));
        }
        return null;
    }

    public final void updateRefreshRate(Display display) {
        long j;
        FrameReleaseHelper helper = (FrameReleaseHelper) this.target;
        Objects.requireNonNull(helper);
        if (display != null) {
            double refreshRate = (double) display.getRefreshRate();
            Double.isNaN(refreshRate);
            Double.isNaN(refreshRate);
            Double.isNaN(refreshRate);
            // Nanoseconds per frame from the refresh rate: at 60 Hz, 1e9 / 60 truncates to
            // 16666666.
            helper.frameIntervalUs = (long) (1.0E9d / refreshRate);
            // The release target is 80% of the interval: 16666666 * 80 / 100 = 13333332 under
            // integer division.
            j = (helper.frameIntervalUs * 80) / 100;
        } else {
            Logger.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // With no display, both fields fall back to the same sentinel, Long.MIN_VALUE + 1.
            helper.frameIntervalUs = -9223372036854775807L;
            j = -9223372036854775807L;
        }
        helper.releaseTargetUs = j;
    }

    @Override
    public final void onClose() {
        FullscreenAdController controller = (FullscreenAdController) this.target;
        EnumSet<UrlAction> enumSet = FullscreenAdController.x;
        // destroy runs on the controller before finish is called on its a member.
        controller.destroy();
        controller.a.finish();
    }

    @Override
    public final long timeUsToTargetTime(long j) {
        return ((FrameTimeline) this.target).toTargetTime(j);
    }
}
