package com.example.tiktok.screen.search;

import ah.Intrinsics;
import ah.i_2;

import e3.TikDownloadInfo;

import zg.Function1;

import ng.Unit;

/**
 * Function1 that forwards one TikDownloadInfo to onMoreClicked on the fragment given at
 * construction; a null argument is rejected first.
 */
public final class OnMoreClickedReference extends i_2 implements Function1 {
    @Override
    public final Object invoke(Object value) {
        TikDownloadInfo info = (TikDownloadInfo) value;
        Intrinsics.checkNotNullParameter(info, "p0");
        ((SearchFragment) receiver).onMoreClicked(info);
        return Unit.INSTANCE;
    }

    public OnMoreClickedReference(Object fragment) {
        super(1, fragment, SearchFragment.class, "onMoreClicked", "onMoreClicked(Lcom/example/tiktok/downloader/data/TikDownloadInfo;)V", 0);
    }
}
