/*
 * Client-side Binder proxy for the adapter initialization callback; each method writes its
 * arguments into a parcel and sends it to the remote object as a numbered transaction.
 */
package ads;

import android.os.IBinder;
import android.os.Parcel;

public final class AdapterInitCallbackProxy extends BaseBinderProxy implements AdapterInitCallback {
    public AdapterInitCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.initialization.IAdapterInitializationCallback");
    }

    @Override
    public final void onInitialized() {
        sendTransaction(2, obtainData());
    }

    @Override
    public final void onInitializationStatus(String str) {
        Parcel data = obtainData();
        data.writeString(str);
        sendTransaction(3, data);
    }
}
