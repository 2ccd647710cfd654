/*
 * Guesses whether the screen shows a navigation bar: two manufacturer-specific settings are
 * checked first, otherwise the display's real height is compared with its usable height.
 */
package app.offline;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;

public final class NavigationBarChecker {
    public static boolean hasNavigationBar(Activity activity) {
        String manufacturer = Build.MANUFACTURER;
        // An empty manufacturer matches neither name and falls through to the size check.
        if (manufacturer == null) {
            manufacturer = "";
        }

        // Missing settings read as the default 0, which counts as off.
        if ("xiaomi".equalsIgnoreCase(manufacturer) && Settings.Global.getInt(activity.getContentResolver(), "force_fsg_nav_bar", 0) != 0) {
            return false;
        } else if ("vivo".equalsIgnoreCase(manufacturer) && Settings.Secure.getInt(activity.getContentResolver(), "navigation_gesture_on", 0) != 0) {
            return true;
        } else {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point full = new Point();
            Point realSize = new Point();
            display.getSize(full);
            display.getRealSize(realSize);
            // Only heights are compared; e.g. real 2340 and usable 2200 gives true, equal heights
            // give false.
            return realSize.y != full.y;
        }
    }
}
