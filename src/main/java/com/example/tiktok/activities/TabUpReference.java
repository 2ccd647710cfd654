/*
 * A bound function reference to onViewPagerTabUp on the given activity. invoke unboxes its
 * argument as Boolean, so a null or non-Boolean argument throws, and otherwise returns Unit.
 */
package com.example.tiktok.activities;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class TabUpReference extends FunctionReferenceImpl implements Function1 {
    public TabUpReference(Object obj) {
        super(1, obj, ImagePreviewActivity.class, "onViewPagerTabUp", "onViewPagerTabUp(Z)V", 0);
    }

    @Override
    public final Unit invoke(Object bool) {
        ((ImagePreviewActivity) this.receiver).onViewPagerTabUp(((Boolean) bool).booleanValue());
        return Unit.INSTANCE;
    }
}
