package nativead;

import android.content.Context;

/**
 * One kind of native ad row in a list: its holder layout, its content layout, at most max rows,
 * count ads per load, span columns in a grid, and the view type it takes.
 */
public final class NativeAdBuilder {
    public final Context context;
    public final int holderLayout;
    public final int contentLayout;
    public final int max;
    public int count = 1;
    public int span = 1;
    public int adType;

    public NativeAdBuilder(Context context, int holderLayout, int contentLayout, int max) {
        this.context = context;
        this.holderLayout = holderLayout;
        this.contentLayout = contentLayout;
        this.max = max;
    }
}
