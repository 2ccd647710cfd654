// Stand-in for mobile-ffmpeg's FFmpegExecution (com.arthenica:mobile-ffmpeg 4.4): one running command.
package com.arthenica.mobileffmpeg;

public class FFmpegExecution {
    private final long executionId;
    private final String command;
    Process process;

    public FFmpegExecution(long executionId, String[] arguments) {
        this.executionId = executionId;
        this.command = String.join(" ", arguments);
    }

    public long getExecutionId() {
        return executionId;
    }

    public String getCommand() {
        return command;
    }
}
