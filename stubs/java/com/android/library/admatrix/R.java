// Stand-in for the house ad library's resources (com.android.library.admatrix.R): the MatrixSponsoredView styleable, its attribution drawable read from android:src.
package com.android.library.admatrix;

public final class R {
    public static final class styleable {
        public static final int[] MatrixSponsoredView = {android.R.attr.src};
    }
}
