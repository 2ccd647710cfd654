/*
 * Receives lifecycle events for a RemoveTask, from queueing and start through progress to
 * completion, failure or cancellation.
 */
package app.video.watermark;

public interface TaskListener {
    void onStarted(RemoveTask task);

    void onProgress(RemoveTask task);

    void onFailed(RemoveTask task);

    void onCompleted(RemoveTask task);

    void onCancelled(RemoveTask task);

    void onQueued(RemoveTask task);
}
