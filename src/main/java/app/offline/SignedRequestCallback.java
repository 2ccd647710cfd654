package app.offline;

import android.app.Activity;

import java.security.DigestException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Shared body for several callbacks; target and arg hold the captured values.
public final class SignedRequestCallback implements pf.v_2, kb.c_2, h8.p_2.a_2, e8.j_2.g_2.a_2 {

    public final Object target;

    public final Object arg;

    @Override
    public final List b(int i, final q7.e0_2 group, int[] array) {
        final e8.j_2.c_2 params = (e8.j_2.c_2) this.target;
        final String s = (String) this.arg;
        com.google.common.collect.b0_2<Integer> order = e8.j_2.j;
        com.google.common.collect.o_2.b_2 iterator = com.google.common.collect.o_2.A;
        sb.a_2.k(4, "initialCapacity");
        Object[] array2 = new Object[4];
        int n = 0;
        for (int j = 0; j < group.z; ++j) {
            final e8.j_2.f_2 info = new e8.j_2.f_2(i, group, j, params, array[j], s);
            final int n2 = n + 1;
            if (array2.length < n2) {
                array2 = Arrays.copyOf(array2, com.google.common.collect.m_2.b_2.a(array2.length, n2));
            }
            array2[n] = info;
            n = n2;
        }
        return com.google.common.collect.o_2.n(array2, n);
    }

    @Override
    public final void onSuccess(Object obj) {
        final l4.c_2 owner = (l4.c_2) this.target;
        final ab.b_2 appUpdateManager = (ab.b_2) this.arg;
        final ab.a_2 updateInfo = (ab.a_2) obj;
        if (updateInfo.o() == 2 && updateInfo.b(ab.c_2.c()) != null) {
            final Activity activity = owner.a.get();
            if (activity != null) {
                try {
                    appUpdateManager.b(updateInfo, activity);
                } catch (Exception ex) {
                    z4.k_2.e(activity);
                }
            }
        }
    }

    public SignedRequestCallback(final Object target, final Object arg) {
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void a(final pf.t_2 emitter) {
        try {
            final Map map = (Map) this.target;
            final String s = (String) this.arg;
            try {
                final HashMap hashMap = new HashMap<>();
                final Set<String> keySet = map.keySet();
                for (final String next : keySet) {
                    hashMap.put(next, map.get(next));
                }
                hashMap.put("appSecret", s);
                final String signature = SignatureUtil.sign(hashMap);
                ((dg.a_2.a_3) emitter).c(signature);
            } catch (DigestException ex) {
                // A DigestException becomes a checked Exception, and the outer catch throws it
                // unchanged.
                throw new Exception("signature error");
            }
        } catch (Throwable ex2) {
            throw rethrowUnchecked(ex2);
        }
    }

    @Override
    public final void invoke(Object listener) {
        final r6.p1_2 value = (r6.p1_2) this.arg;
        ((s6.b_2) listener).d(value);
    }

    /**
     * Because of erasure the cast is not checked, so a checked exception is thrown without being
     * declared. The return type lets callers write "throw".
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
