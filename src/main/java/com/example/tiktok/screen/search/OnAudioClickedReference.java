package com.example.tiktok.screen.search;

import ah.Intrinsics;
import ah.i_2;

import e3.TikDownloadInfo;

import zg.Function1;

import ng.Unit;

/**
 * Function1 that forwards one TikDownloadInfo to onAudioClicked on the fragment given at
 * construction; a null argument is rejected first.
 */
public final class OnAudioClickedReference extends i_2 implements Function1 {
    @Override
    public final Object invoke(Object value) {
        TikDownloadInfo info = (TikDownloadInfo) value;
        Intrinsics.checkNotNullParameter(info, "p0");
        ((SearchFragment) receiver).onAudioClicked(info);
        return Unit.INSTANCE;
    }

    public OnAudioClickedReference(Object fragment) {
        super(1, fragment, SearchFragment.class, "onAudioClicked", "onAudioClicked(Lcom/example/tiktok/downloader/data/TikDownloadInfo;)V", 0);
    }
}
