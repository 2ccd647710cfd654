// Stand-in for mobile-ffmpeg's Config (com.arthenica:mobile-ffmpeg 4.4): holds the statistics callback; binaries are Debian's ffmpeg/ffprobe (system properties ffmpeg.binary/ffprobe.binary).
package com.arthenica.mobileffmpeg;

public class Config {
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;

    static volatile StatisticsCallback statisticsCallback;

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    static String binary(String name) {
        return System.getProperty(name + ".binary", name);
    }
}
