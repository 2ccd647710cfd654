// Stand-in for the app's hidden-string library's second entry point (not available): init does nothing.
package androidx.appcompat.app;

import android.content.Context;

public final class AndroidXXXX {
    public static void init(Context context) {
    }
}
