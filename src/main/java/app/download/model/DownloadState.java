package app.download.model;

/**
 * @noinspection ImplicitArrayToString, unused, SpellCheckingInspection, DataFlowIssue
 */
public enum DownloadState {
    // Download state
    IDLE(1), PENDING(16), STARTED(256), DOWNLOADING(4096), PAUSED(65536),
    ERROR(1048576), COMPLETED(16777216);

    // Download state code
    public final int code;

    /**
     * Codes are 1 << (4 * ordinal), from IDLE 1 to COMPLETED 1 << 24, so no two codes share a bit.
     */
    DownloadState(int code) {
        this.code = code;
    }

}
