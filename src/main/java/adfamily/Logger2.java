package adfamily;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;

import java.lang.ref.WeakReference;

/** The house-ad log: the app context and the records sent along with each content request. */
public final class Logger2 {
    private static final Logger2 instance = new Logger2();
    public WeakReference<Context> contextRef = new WeakReference<>(null);
    public final JSONArray data = new JSONArray();

    public static Logger2 getInstance() {
        return instance;
    }

    public String getData() {
        return data.toString();
    }

    public static void logError(String message, Throwable error) {
        Log.e("AdFamily", message, error);
    }
}
