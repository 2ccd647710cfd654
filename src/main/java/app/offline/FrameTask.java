/*
 * Draws the current frame of an animated drawable into its bitmap, advances the frame index with
 * wraparound, and reschedules itself after the new frame's delay while the drawable is visible,
 * running and not paused. When frames are pending and the last written frame is reached, it sends
 * the completed loop count to the drawable's handler. A negative delay stops the animation. At the
 * end it posts message -1 if the drawable is visible and none is queued.
 */
package app.offline;

import android.graphics.Bitmap;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

/**
 * 帧时间任务
 */
public final class FrameTask extends GuardedRunnable {

    public FrameTask(AnimatedDrawable host) {
        super(host);
    }

    @Override
    public final void execute() {
        AnimatedDrawable _this = drawable;

        // Render into the bitmap and advance to the next frame
        FileBuffer frameBuffer = _this.buffer;
        Bitmap bitmap = _this.bitmap;
        final long result;
        synchronized (frameBuffer) {
            frameBuffer.state.render(bitmap);
            FrameSequence engine = frameBuffer.state;
            long frameTime = engine.currentIndex + 1;
            // For example, with 5 frames index 4 wraps to 0. advanceCount keeps growing, so
            // advanceCount divided by frameCount counts full loops.
            final long frameResult = frameTime % engine.frameCount;
            engine.currentIndex = (int) frameResult;
            engine.advanceCount++;
            // Delay of the new frame, or -1 when the index falls outside the frame list.
            result = frameResult >= 0 && frameResult < engine.frameCount ? engine.frames.get((int) frameResult).delay : -1;
        }

        // If a frame duration is supplied schedule the next frame
        if (result >= 0) {
            _this.nextFrameTime = SystemClock.uptimeMillis() + result;

            if (_this.isVisible() && _this.running && !_this.paused) {
                // Removes any earlier queued run of this task so only one stays scheduled.
                _this.executor.remove(this);
                _this.scheduled = _this.executor.schedule(this, result, TimeUnit.MILLISECONDS);
            }
            if (!_this.pendingFrames.isEmpty()) {
                long n;
                synchronized (_this.buffer) {
                    n = _this.buffer.state.currentIndex;
                }

                if (n == _this.buffer.getWriteIndex() - 1L) {

                    int msg;
                    synchronized (_this.buffer) {
                        final FrameSequence state = _this.buffer.state;
                        int wc = state.frameCount;
                        msg = 0;
                        if (wc > 0) {
                            // For example, 12 advances over 5 frames give 2 loops. A frameCount of
                            // 0 gives 0 instead of dividing by zero.
                            msg = state.advanceCount / wc;
                        }
                    }

                    if (msg != 0) {
                        final int loopCount;
                        synchronized (_this.buffer) {
                            loopCount = _this.buffer.state.loopCount;
                        }
                        // A loop count that reaches loopCount is reduced by one before sending.
                        // For example, loopCount 3 with 3 loops done sends 2.
                        if (msg >= loopCount) {
                            msg--;
                        }
                    }
                    _this.handler.sendEmptyMessageAtTime(msg, _this.nextFrameTime);
                }
            }
        } else {
            // Long.MIN_VALUE marks that no next frame is due.
            _this.nextFrameTime = Long.MIN_VALUE;
            _this.running = false;
        }

        if (_this.isVisible() && !_this.handler.hasMessages(-1)) {
            _this.handler.sendEmptyMessageAtTime(-1, 0L);
        }
    }

}
