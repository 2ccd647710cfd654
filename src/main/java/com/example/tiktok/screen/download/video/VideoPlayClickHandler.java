/*
 * Wraps VideoFragment.onPlayClicked as a one-argument Kotlin function, so it can be passed
 * wherever a Function1 callback is expected. Each invoke forwards one DownloadInfo to the fragment
 * given to the constructor.
 */
package com.example.tiktok.screen.download.video;

import model.DownloadInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class VideoPlayClickHandler extends FunctionReferenceImpl implements Function1 {
    public VideoPlayClickHandler(Object obj) {
        super(1, obj, VideoFragment.class, "onPlayClicked", "onPlayClicked(Lcom/example/tiktok/downloader/data/DownloadInfo;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException for other types, and a null argument is rejected
        // before the fragment is reached.
        DownloadInfo p0 = (DownloadInfo) obj;
        Intrinsics.checkNotNullParameter(p0, "p0");
        ((VideoFragment) this.receiver).onPlayClicked(p0);
        return Unit.INSTANCE;
    }
}
