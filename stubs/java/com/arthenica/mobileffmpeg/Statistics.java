// Stand-in for mobile-ffmpeg's Statistics (com.arthenica:mobile-ffmpeg 4.4): execution id and processed time in ms.
package com.arthenica.mobileffmpeg;

public class Statistics {
    private final long executionId;
    private final int time;

    public Statistics(long executionId, int time) {
        this.executionId = executionId;
        this.time = time;
    }

    public long getExecutionId() {
        return executionId;
    }

    public int getTime() {
        return time;
    }
}
