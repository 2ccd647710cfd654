package app.offline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.Map;

public final class CallbackAdapter implements uf.d_2, i0.b_2, h8.p_2.a_2, c6.h_2, y9.f_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public final Object apply( Object signature) {
        Map map = (Map) this.first;
        String timestamp = (String) this.second;
        map.put("signature", (String) signature);
        return pf.s_2.d(new SignedRequest(timestamp, map));
    }

    public final void invoke(Object obj) {
        switch (this.kind) {
            case 3:
                ((s6.b_2) obj).R();
                return;
            case 2:
                s6.b_2 listener = (s6.b_2) obj;
                listener.a0();
                listener.I();
                return;
            default:
                i8.s_2 event = (i8.s_2) this.second;
                s6.b_2 eventListener = (s6.b_2) obj;
                eventListener.a(event);
                int rebuttal = event.z;
                eventListener.k0();
        }
    }

    public final void a(i0.c_2 nativeAd) {
        Context context = (Context) this.first;
        zg.l_2 callback = (zg.l_2) this.second;
        View view = LayoutInflater.from(context)
                .inflate(com.videodownloaderfortiktok.snaptik.R.layout.native_splash, null);
        callback.invoke(nativeAd.b(new i0.a_2.a_3(view).a()));
    }

    public final  void b(Exception exc) {
        y9.j_2 taskSource = (y9.j_2) this.first;
        dc.z_2 result = (dc.z_2) this.second;
        if (exc != null){
            taskSource.c(exc);
        } else {
            taskSource.d(result);
        }
    }


    public final void onSuccess(Object value) {
        gd.i0_2 metricsClient = (gd.i0_2) this.first;
        kd.i_2 message = (kd.i_2) this.second;
        String token = (String) value;
        gd.i0_2.b_2 legacyutil = metricsClient.a;
        byte[] bytes = metricsClient.b(message, token, vc.i_2.CLICK_EVENT_TYPE).g();
        ((m6.k_2) legacyutil).a(bytes);
    }

    public CallbackAdapter(Object first, Object second, int i) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }


}
