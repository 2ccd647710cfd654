package app.rewardvideo;

import ads.video.VideoDataResolver;

import app.offline.DisposableHolder;

public final class RewardVideoDataResolver implements VideoDataResolver {
    /**
     * Subtypes are checked in this order. q_2 uses p() and the others use v(). Any other type, or
     * null, returns null, which the fetch handlers report as "video is null".
     */
    public static com.fenreria.sdk.g_2.j_2 extractVideoInfo(com.fenreria.sdk.h_2 adObject) {
        if (adObject instanceof com.fenreria.sdk.q_2) {
            return ((com.fenreria.sdk.q_2) adObject).p();
        }
        if (adObject instanceof com.fenreria.sdk.m_2) {
            return ((com.fenreria.sdk.m_2) adObject).v();
        }
        if (adObject instanceof com.fenreria.sdk.n_2) {
            return ((com.fenreria.sdk.n_2) adObject).v();
        }
        if (adObject instanceof com.fenreria.sdk.o_2) {
            return ((com.fenreria.sdk.o_2) adObject).v();
        }
        if (adObject instanceof com.fenreria.sdk.p_2) {
            return ((com.fenreria.sdk.p_2) adObject).v();
        }
        return null;
    }

    public static final class DataHolder {
        public final DisposableHolder adData;

        public DataHolder(DisposableHolder disposableHolder) {
            this.adData = disposableHolder;
        }
    }
}
