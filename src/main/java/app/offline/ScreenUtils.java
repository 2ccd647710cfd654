/*
 * Display helpers. One returns the full physical screen size from Display.getRealSize, system bars
 * included. The other detects a display cutout from the framework resource
 * config_mainBuiltInDisplayCutout.
 */
package app.offline;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public final class ScreenUtils {

    public static int[] getRealScreenSize(Context context) {
        int w;
        int h;

        // Index 0 holds the width and index 1 the height, in pixels for the current rotation.
        int[] res = new int[2];
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        Display display = wm.getDefaultDisplay();
        Point outPoint = new Point();
        display.getRealSize(outPoint);
        w = outPoint.x;
        h = outPoint.y;

        res[0] = w;
        res[1] = h;
        return res;
    }

    public static boolean hasDisplayCutout(Context context) {
        boolean isDisplayCutoutExist;
        try {
            Resources resources = context.getResources();
            // getIdentifier returns 0 when the framework has no such resource, which leaves spec
            // null and the result false.
            int resourceId = resources.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
            String spec = (resourceId > 0) ? resources.getString(resourceId) : null;
            // A resource that exists but is empty also means no cutout.
            isDisplayCutoutExist = (spec != null && !TextUtils.isEmpty(spec));
        } catch (Exception ignored) {
            isDisplayCutoutExist = false;
        }

        return isDisplayCutoutExist;
    }
}
