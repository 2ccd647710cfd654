/*
 * Abstract base that implements c_2 and adds static helpers. One helper rejects classes that
 * cannot be instantiated, and another creates a j_2 only after an activation flag is set. a and d
 * are built on b and c, and the remaining abstract methods are left to subclasses.
 */
package security.trust;

import di.f_2;

import e1.n_2;

import fe.a_2$a;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;
import java.util.Set;

import le.j_2;

import rh.s_2;

import yb.c_2;

public abstract class SdkContext implements c_2 {
    public static a_2$a factory;

    // Rejects interfaces and abstract classes, which cannot be instantiated.
    public static void checkInstantiable(Class clazz) {
        // Interface modifiers also carry the abstract bit, so the interface test must come first
        // to give the more precise message.
        int modifiers = clazz.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException(android.support.v4.media.c_2.a("Interface can't be instantiated! Interface name: ").append(clazz.getName()).toString());
        }
        if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException(android.support.v4.media.c_2.a("Abstract class can't be instantiated! Class name: ").append(clazz.getName()).toString());
        }
    }

    public static SdkContext createSession(le.b_2 configuration, le.c_2 context) {
        // Throws IllegalStateException before anything is created when this flag is false.
        if (!n5.a_2.K.z) {
            throw new IllegalStateException("Method called before OM SDK activation");
        }
        return new j_2(configuration, context);
    }

    @Override // yb.c_2
    public Object a(Class cls) {
        ld.b_2 provider = b(cls);
        // A null from b ends the lookup with null, so get is never called on a missing provider.
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    @Override // yb.c_2
    public Set d(Class cls) {
        // Unlike a, there is no null check: c must return a non-null value here, and the result of
        // get is cast to Set.
        return (Set) c(cls).get();
    }

    public abstract void addSuppressed(Throwable exception, Throwable suppressed);

    public abstract List findMatching(List items, String query);

    public abstract s_2 getProvider();

    /**
     * Default is a no-op that subclasses may override.
     */
    public void onTick(long j) {
    }

    public abstract f1.e_2 createRequest(n_2 request, Map headers) throws IOException;

    public abstract Object instantiate(Class clazz) throws IllegalAccessException, InvocationTargetException;

    public abstract long timestamp();

    public abstract void close();

    public abstract void write(byte[] buffer, int offset, int length) throws IOException;

    public abstract void setListener(f_2 listener);
}
