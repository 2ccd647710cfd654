/*
 * State object for the suspendable computeLogoRects call on TikWatermarkRemover, holding the
 * remover, the task, the last resumed result and a label.
 */
package app.video.watermark;

import app.coroutines.base.Continuation;
import app.coroutines.impl.ContinuationImpl;
import app.coroutines.impl.DebugMetadata;

@DebugMetadata(c = "com.example.tiktok.remover.TikWatermarkRemover", f = "TikLogoRemover.kt", l = {200}, m = "getWatermarkLocation")
public final class WatermarkLocationContinuation extends ContinuationImpl {
    public TikWatermarkRemover L$0;
    public RemoveTask L$1;
    public Object result;
    public int label;
    public final TikWatermarkRemover this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells computeLogoRects it is being resumed with this
        // object rather than called fresh, following the Kotlin continuation convention.
        this.label |= Integer.MIN_VALUE;
        // Re-enters computeLogoRects with the saved task, passing this object back as its
        // continuation.
        return TikWatermarkRemover.Companion.computeLogoRects(this.this$0, this.L$1, this);
    }

    public WatermarkLocationContinuation(TikWatermarkRemover tikWatermarkRemover, Continuation<? super WatermarkLocationContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = tikWatermarkRemover;
    }
}
