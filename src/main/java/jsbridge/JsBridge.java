/*
 * Builds a name-to-method table for a bridge object by scanning its methods that carry JsMethod,
 * and records each method's permission under the same name in a second map.
 */
package jsbridge;

import android.text.TextUtils;

import app.offline.JsbBridge;

import java.lang.reflect.Method;
import java.util.HashMap;

public final class JsBridge {
    public final JsbBridge target;
    public final JsRequestParser handler;

    public final HashMap methodsByName = new HashMap();
    public final HashMap permissionsByName = new HashMap();

    public JsBridge(JsbBridge bridge, JsRequestParser handler) {
        this.target = bridge;
        this.handler = handler;

        Class clazz = this.target.getClass();
        while (clazz != null && clazz != Object.class) {
           // getMethods returns public methods including inherited ones, so the superclass walk
           // meets the same methods again and the first Method seen for a name is kept.
           for (Method m : clazz.getMethods()) {
                JsMethod annotation = m.getAnnotation(JsMethod.class);
                if (annotation != null) {
                    String name = annotation.name();
                    long permission = annotation.permission();
                    // Empty names are skipped and a repeated name never replaces an earlier entry,
                    // so both maps hold the same keys.
                    if (!TextUtils.isEmpty(name) && !methodsByName.containsKey(name)) {
                        methodsByName.put(name, m);
                        permissionsByName.put(name, permission);
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
    }
}
