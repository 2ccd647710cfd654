/*
 * Prepares device identity for the SDK and reports success through an RxJava emitter. It reads the
 * cached advertiser id into the shared SdkConfig2 instance. If UidStore has no installation id, it
 * loads or creates one in a private file. It then fetches the Play services advertising id and
 * stores it in both the config and preferences. Last, it logs build and device details, then emits
 * TRUE and completes.
 */
package fenreria.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

import util.DirectorySizeCalc;

/**
 * The SDK's device setup, run once by SdkManager.initialize; target is the application context.
 */
public final class DelegatingTask implements ObservableOnSubscribe<Boolean> {
    public final int mode;
    public final Object target;

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        Context _this = (Context) this.target;
        SdkConfig2 config = SdkConfig2.SdkConfigHolder.instance;
        SharedPreferences pref = _this.getSharedPreferences("com.fenreria.sdk_preferences", Context.MODE_PRIVATE);
        // Gives config the last stored value, or null on a first run, until the fresh lookup below
        // replaces it.
        config.advertiserId = pref.getString("advertiser_id", null);
        // TextUtils.isEmpty treats null and "" alike, so the file step runs whenever UidStore
        // holds no usable id.
        if (TextUtils.isEmpty(UidStore.getUid(_this))) {
            String _uuid = null;
            // Synchronizing on DirectorySizeCalc.class keeps concurrent runs from each writing a
            // different id to the file.
            synchronized (DirectorySizeCalc.class) {
                File installation = new File(_this.getFilesDir(), "INSTALLATION_UUID");
                try {
                    // The first run writes a random UUID. Later runs read the same file back, so
                    // the id stays stable across launches while the files directory survives.
                    if (!installation.exists()) {
                        String uuid = UUID.randomUUID().toString();
                        FileOutputStream out = new FileOutputStream(installation);
                        try {
                            out.write(uuid.getBytes());
                        } finally {
                            out.close();
                        }
                        _uuid = uuid;
                    } else {
                        _uuid = DirectorySizeCalc.readText(installation, java.nio.charset.Charset.defaultCharset());
                    }
                } catch (Exception e) {
                    // Any I/O failure leaves _uuid null, so nothing is stored and the next run
                    // tries again.
                    e.printStackTrace();
                }
            }
            if (_uuid != null) {
                UidStore.setUid(_this, _uuid);
            }
        }
        AdvertisingIdClient.Info info = null;
        try {
            // This Play services call blocks and throws when made on the main thread, so subscribe
            // must run on a background scheduler.
            info = AdvertisingIdClient.getAdvertisingIdInfo(_this);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // A failed lookup stores an empty string, which overwrites the value preloaded from
        // preferences.
        String advertiserId = info != null ? info.getId() : "";
        SdkConfig2 config2 = SdkConfig2.SdkConfigHolder.instance;
        config2.advertiserId = advertiserId;
        _this.getSharedPreferences("com.fenreria.sdk_preferences", Context.MODE_PRIVATE).edit().putString("advertiser_id", advertiserId).apply();
        StringBuilder builder = new StringBuilder();
        builder.append("[FenreRia SDK]").append("\n").append("======Build Info======").append("\n");
        builder.append("Version: ").append("0.14.5").append("\n").append("Time: ");
        builder.append("2022-08-12 15:33:54").append("\n").append("Commit: ").append("e7e47ce");
        builder.append("\n").append("======Device Info======").append("\n").append("OS: ");
        Log.i("FenreRia", builder.append(Build.VERSION.RELEASE).append(" (API ").append(Build.VERSION.SDK_INT).append(")")
                .append("\n").append("Manufacturer: ").append(Build.MANUFACTURER).append("\n").append("Model: ")
                .append(Build.MODEL).append("\n").append("GAID: ").append(config2.advertiserId).toString());
        Boolean trueValue = Boolean.TRUE;
        ObservableEmitter<Boolean> resultEmitter = emitter;
        // Exactly one TRUE is sent, because every failure above is caught and no path emits false
        // or an error.
        resultEmitter.onNext(trueValue);
        resultEmitter.onComplete();
    }

    public DelegatingTask(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }
}
