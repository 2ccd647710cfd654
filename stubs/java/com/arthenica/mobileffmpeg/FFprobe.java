// Stand-in for mobile-ffmpeg's FFprobe (com.arthenica:mobile-ffmpeg 4.4): runs Debian's ffprobe with the library's own arguments.
package com.arthenica.mobileffmpeg;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FFprobe {
    public static MediaInformation getMediaInformation(String path) {
        try {
            // Runs the ffprobe binary named by Config.binary as a separate process and parses its
            // output, where mobile-ffmpeg runs its bundled ffprobe in-process; a nonzero exit or
            // any exception gives null.
            Process process = new ProcessBuilder(Config.binary("ffprobe"), "-v", "error", "-hide_banner", "-print_format", "json",
                    "-show_format", "-show_streams", "-i", path).redirectErrorStream(false).start();
            process.getOutputStream().close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = process.getInputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            if (process.waitFor() != 0) {
                return null;
            }
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            JSONArray array = json.optJSONArray("streams");
            List<StreamInformation> streams = new ArrayList<>();
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject stream = array.optJSONObject(i);
                if (stream != null) {
                    streams.add(new StreamInformation(stream));
                }
            }
            return new MediaInformation(json, streams);
        } catch (Exception e) {
            return null;
        }
    }
}
