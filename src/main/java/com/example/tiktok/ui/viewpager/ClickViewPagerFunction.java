/*
 * Wraps onClickViewPager of one PreviewViewPager as a no-argument Kotlin function, so
 * SwipeTouchListener can call back into the pager; invoke returns Unit.
 */
package com.example.tiktok.ui.viewpager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ClickViewPagerFunction extends FunctionReferenceImpl implements Function0 {
   public ClickViewPagerFunction(Object receiver) {
      super(0, receiver, PreviewViewPager.class, "onClickViewPager", "onClickViewPager()V", 0);
   }

   @Override
   public final Object invoke() {
      ((PreviewViewPager)this.receiver).onClickViewPager();
      return Unit.INSTANCE;
   }
}
