/*
 * Installed as a view's window-insets listener, it forwards each insets dispatch to a block
 * together with the padding, margin and layout height captured when the listener was created.
 */
package app.ui.common;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;

public final class InsetsApplier implements OnApplyWindowInsetsListener {
    public final Function5<? super View, ? super WindowInsetsCompat, ? super Padding, ? super Margin, ? super Integer, Unit> block;
    public final Padding initialPadding;
    public final Margin initialMargin;
    public final int height;

    public InsetsApplier(
            Function5<? super View, ? super WindowInsetsCompat, ? super Padding, ? super Margin, ? super Integer, Unit> block,
            Padding initialPadding,
            Margin initialMargin,
            int height) {
        this.block = block;
        this.initialPadding = initialPadding;
        this.initialMargin = initialMargin;
        this.height = height;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Passing the captured values rather than the view's current ones lets the block compute
        // from the originals, so repeated dispatches do not add insets on top of earlier results.
        Function5<? super View, ? super WindowInsetsCompat, ? super Padding, ? super Margin, ? super Integer, Unit> block = this.block;
        Padding initialPadding = this.initialPadding;
        Margin initialMargin = this.initialMargin;
        int height = this.height;

        block.invoke(v, insets, initialPadding, initialMargin, height);
        // The insets are returned as received, not consumed.
        return insets;
    }
}
