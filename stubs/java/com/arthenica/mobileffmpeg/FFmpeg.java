// Stand-in for mobile-ffmpeg's FFmpeg (com.arthenica:mobile-ffmpeg 4.4): runs the same command line with Debian's ffmpeg binary.
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpeg {
    static final AtomicLong executionIdCounter = new AtomicLong(3000);
    private static final Map<Long, FFmpegExecution> executions = new ConcurrentHashMap<>();
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    public static long executeAsync(String[] arguments, ExecuteCallback executeCallback, Executor executor) {
        long executionId = executionIdCounter.incrementAndGet();
        FFmpegExecution execution = new FFmpegExecution(executionId);
        executions.put(executionId, execution);
        executor.execute(() -> {
            int rc = execute(execution, arguments);
            executions.remove(executionId);
            if (executeCallback != null) {
                new Handler(Looper.getMainLooper()).post(() -> executeCallback.apply(executionId, rc));
            }
        });
        return executionId;
    }

    private static int execute(FFmpegExecution execution, String[] arguments) {
        List<String> cmd = new ArrayList<>();
        cmd.add(Config.binary("ffmpeg"));
        Collections.addAll(cmd, arguments);
        try {
            synchronized (execution) {
                if (!executions.containsKey(execution.getExecutionId())) {
                    return Config.RETURN_CODE_CANCEL;
                }
                execution.process = new ProcessBuilder(cmd).redirectInput(ProcessBuilder.Redirect.PIPE).start();
                execution.process.getOutputStream().close();
            }
            InputStream err = execution.process.getErrorStream();
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = err.read()) != -1) {
                if (c == '\r' || c == '\n') {
                    statistics(execution.getExecutionId(), line);
                    line.setLength(0);
                } else {
                    line.append((char) c);
                }
            }
            return execution.process.waitFor();
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * Only the time of each stderr progress line is reported, e.g. time=00:01:02.50 gives 62500
     * ms; mobile-ffmpeg's statistics also carry size, bitrate, speed and frame data.
     */
    private static void statistics(long executionId, CharSequence line) {
        StatisticsCallback callback = Config.statisticsCallback;
        Matcher m = TIME.matcher(line);
        if (callback != null && m.find()) {
            double seconds = Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60 + Double.parseDouble(m.group(3));
            callback.apply(new Statistics(executionId, (int) (seconds * 1000)));
        }
    }

    /**
     * A cancel before the process starts makes the run return RETURN_CODE_CANCEL; after that it
     * kills the process, and the run returns the killed process's exit status rather than that
     * constant.
     */
    public static void cancel(long executionId) {
        FFmpegExecution execution = executions.remove(executionId);
        if (execution != null) {
            synchronized (execution) {
                if (execution.process != null) {
                    try {
                        execution.process.destroyForcibly().waitFor();
                    } catch (InterruptedException ignored) {
                    }
                }
            }
        }
    }

    public static List<FFmpegExecution> listExecutions() {
        return new ArrayList<>(executions.values());
    }
}
