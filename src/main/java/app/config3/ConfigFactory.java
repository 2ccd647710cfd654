/*
 * Copies a parsed remote video config into local types. level defaults to 2 when there is no
 * remote object. primary and fallback stay null when the remote object, or that part of it, is
 * missing.
 */
package app.config3;

import app.video.ParsedVideo;
import app.video.ParsedVideo.RemoteNamedValue;
import app.video.ParsedVideo.RemoteVideoInfo;

public final class ConfigFactory {
    public final int level;

    public final VideoInfo primary;

    public final NamedValue fallback;

    public ConfigFactory(ParsedVideo remote) {
        this.level = remote != null ? remote.level : 2;
        VideoInfo videoInfo = null;
        if (remote != null) {
            RemoteVideoInfo pRemote = remote.primary;
            if (pRemote != null) {
                // The eight fields of the remote primary are passed positionally, in the same
                // order.
                videoInfo = new VideoInfo(pRemote.first, pRemote.second, pRemote.third,
                        pRemote.fourth, pRemote.fifth, pRemote.sixth, pRemote.seventh, pRemote.eighth);
            }
        }
        this.primary = videoInfo;
        NamedValue sec = null;
        if (remote != null) {
            RemoteNamedValue sRemote = remote.fallback;
            if (sRemote != null) {
                sec = new NamedValue(sRemote.name);
            }
        }
        this.fallback = sec;
    }

}
