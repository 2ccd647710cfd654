// Stand-in for mobile-ffmpeg's FFmpegExecution (com.arthenica:mobile-ffmpeg 4.4): one running command.
package com.arthenica.mobileffmpeg;

public class FFmpegExecution {
    private final long executionId;
    Process process;

    public FFmpegExecution(long executionId) {
        this.executionId = executionId;
    }

    public long getExecutionId() {
        return executionId;
    }
}
