package com.example.tiktok.screen.search;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

import model.DownloadInfo;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * Function1 that forwards one DownloadInfo to onVideoClicked on the fragment given at
 * construction; a null argument is rejected first.
 */
public final class OnVideoClickedReference extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object value) {
        DownloadInfo info = (DownloadInfo) value;
        Intrinsics.checkNotNullParameter(info, "p0");
        ((SearchFragment) receiver).onVideoClicked(info);
        return Unit.INSTANCE;
    }

    public OnVideoClickedReference(Object fragment) {
        super(1, fragment, SearchFragment.class, "onVideoClicked", "onVideoClicked(Lcom/example/tiktok/downloader/data/DownloadInfo;)V", 0);
    }
}
