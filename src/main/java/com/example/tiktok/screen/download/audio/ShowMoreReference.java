/*
 * Wraps AudioFragment.showMore as a one-argument Kotlin function for Function1 callbacks. Invoking
 * it casts the argument to DownloadInfo, rejects null, calls showMore on the receiver fragment and
 * returns Unit.
 */
package com.example.tiktok.screen.download.audio;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import model.DownloadInfo;

public final class ShowMoreReference extends FunctionReferenceImpl implements Function1 {
    public final Object invoke(Object p1) {
        DownloadInfo info = (DownloadInfo) p1;
        Intrinsics.checkNotNullParameter(info, "p0");
        ((AudioFragment) this.receiver).showMore(info);
        return Unit.INSTANCE;
    }

    public ShowMoreReference(Object receiver){
        super(1, receiver, AudioFragment.class, "showMore", "showMore(Lcom/example/tiktok/downloader/data/DownloadInfo;)V", 0);
    }
}
