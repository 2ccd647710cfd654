/*
 * A ViewPager that can block all touch input and that toggles a click state whenever its
 * SwipeTouchListener fires the callback. Each touch event goes first to that listener's gesture
 * detector and then to normal paging. The callback reaches onClickViewPager through
 * ClickViewPagerFunction, which flips isClick and passes the new value to the event listener, if
 * one is set.
 */
package com.example.tiktok.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import swipe.SwipeTouchListener;

public final class PreviewViewPager extends ViewPager {
    private Function1<? super Boolean, Unit> onEventListener;
    private boolean disableTouch;
    private SwipeTouchListener swipeTouchListener;
    private boolean isClick;

    public final boolean getDisableTouch() {
        return this.disableTouch;
    }

    public final void setDisableTouch(boolean disableTouch) {
        this.disableTouch = disableTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (this.disableTouch) {
            // Returning false drops the whole gesture, so neither the gesture detector nor the
            // pager or its children see it.
            return false;
        } else {
            this.swipeTouchListener.gestureDetector.onTouchEvent(ev);
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return this.disableTouch ? false : super.onInterceptTouchEvent(ev);
    }

    public final void setEventListener(Function1<? super Boolean, Unit> listener) {
        this.onEventListener = listener;
    }

    public PreviewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.swipeTouchListener = new SwipeTouchListener(this, new ClickViewPagerFunction(this));
        // Starts as true, so the first click reports false to the listener, the second reports
        // true, and so on.
        this.isClick = true;
    }

    // Bit 2 of the mask means attrs was left out by the caller.
    public PreviewViewPager(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        // With a mask of 2 the attrs argument is replaced by null whatever was passed; with a mask
        // of 0 it is kept.
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public PreviewViewPager(Context context) {
        this(context, (AttributeSet)null, 2, (DefaultConstructorMarker)null);
    }

    final void onClickViewPager() {
        // XOR with true negates the value: true becomes false and false becomes true.
        boolean clicked = this.isClick ^ true;
        this.isClick = clicked;

        Function1<? super Boolean, Unit> listener = this.onEventListener;
        if (listener != null) {
            listener.invoke(clicked);
        }

    }
}
