package com.example.tiktok.screen.search;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

import model.DownloadInfo;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * Function1 that forwards one DownloadInfo to onMoreClicked on the fragment given at
 * construction; a null argument is rejected first.
 */
public final class OnMoreClickedReference extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object value) {
        DownloadInfo info = (DownloadInfo) value;
        Intrinsics.checkNotNullParameter(info, "p0");
        ((SearchFragment) receiver).onMoreClicked(info);
        return Unit.INSTANCE;
    }

    public OnMoreClickedReference(Object fragment) {
        super(1, fragment, SearchFragment.class, "onMoreClicked", "onMoreClicked(Lcom/example/tiktok/downloader/data/DownloadInfo;)V", 0);
    }
}
