package com.example.tiktok.screen.search;

import ah.Intrinsics;
import ah.i_2;

import e3.TikDownloadInfo;

import zg.Function1;

import ng.Unit;

/**
 * Function1 that forwards one TikDownloadInfo to onVideoClicked on the fragment given at
 * construction; a null argument is rejected first.
 */
public final class OnVideoClickedReference extends i_2 implements Function1 {
    @Override
    public final Object invoke(Object value) {
        TikDownloadInfo info = (TikDownloadInfo) value;
        Intrinsics.checkNotNullParameter(info, "p0");
        ((SearchFragment) receiver).onVideoClicked(info);
        return Unit.INSTANCE;
    }

    public OnVideoClickedReference(Object fragment) {
        super(1, fragment, SearchFragment.class, "onVideoClicked", "onVideoClicked(Lcom/example/tiktok/downloader/data/TikDownloadInfo;)V", 0);
    }
}
