/*
 * Singleton function that turns a Rect into a text filter description for ffmpeg.
 */
package app.video.watermark;

import android.graphics.Rect;

import app.functions.Transformer;
import app.runtime.Intrinsics;
import app.runtime.Lambda;

public final class DelogoFilterFormatter extends Lambda implements Transformer {
    public static final DelogoFilterFormatter INSTANCE = new DelogoFilterFormatter();

    public DelogoFilterFormatter() {
        // Arity 1 for the Lambda base, matching the single Rect argument.
        super(1);
    }

    // Builds an ffmpeg delogo filter covering the given rectangle.
    @Override
    public final Object invoke(Object obj) {
        Rect rect = (Rect) obj;
        Intrinsics.checkNotNullParameter(rect, "rect");
        // Width and height come from right minus left and bottom minus top: Rect(10, 20, 110, 70)
        // gives delogo=x=10:y=20:w=100:h=50.
        return "delogo=x=" + rect.left + ":y=" + rect.top + ":w=" + rect.width() + ":h=" + rect.height();
    }
}
