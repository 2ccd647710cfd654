/*
 * Wraps AudioFragment.playAudioListener as a one-argument Kotlin function, so it can be passed
 * wherever a Function1 callback is expected. Invoking it casts the argument to DownloadInfo,
 * rejects null, calls the method on the receiver fragment and returns Unit.
 */
package com.example.tiktok.screen.download.audio;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import model.DownloadInfo;

public final class PlayAudioListenerReference extends FunctionReferenceImpl implements Function1 {
    public final Object invoke(Object p1) {
        // An argument that is not a DownloadInfo fails here with ClassCastException, before the
        // null check runs.
        DownloadInfo info = (DownloadInfo) p1;
        Intrinsics.checkNotNullParameter(info, "p0");
        ((AudioFragment) this.receiver).playAudioListener(info);
        return Unit.INSTANCE;
    }

    public PlayAudioListenerReference(Object receiver){
        super(1, receiver, AudioFragment.class, "playAudioListener", "playAudioListener(Lcom/example/tiktok/downloader/data/DownloadInfo;)V", 0);
    }
}
