// Stand-in for the app's hidden-string library (not available; nothing is decoded): it knows no strings, get(int) gives null and get(String) an empty JSON list.
package androidx.core.app;

import android.content.Context;

public final class AndroidXXApp {
    public static void init(Context context) {
    }

    public static String get(int index) {
        return null;
    }

    public static String get(String encoded) {
        return "[]";
    }
}
