/*
 * Picks the one SharedInstances object for the process, once, during class initialization. An
 * optional subclass is loaded by name and built with SharedInstances.defaultInstance; any failure
 * falls back to a plain SharedInstances, so instance is never left null. The ensure methods only
 * force that initialization and null-check the result.
 */
package app.valnetra;

import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ValneTra {
    public static final SharedInstances instance;

    // uses the optional ValneTra implementation when it is on the classpath
    static {
        Throwable th;
        Class cls;
        Throwable error;
        // A missing class is the expected case and is logged at FINE. A class that exists but
        // cannot be loaded or constructed is logged at WARNING.
        Level level = Level.WARNING;
        try {
            cls = Class.forName("io.valnetra.impl.SecretValneTraImpl$ValneTraImpl");
            error = null;
        } catch (ClassNotFoundException e) {
            level = Level.FINE;
            Throwable cause = e;
            cls = null;
            error = cause;
        } catch (Throwable t) {
            th = t;
            cls = null;
            error = th;
        }
        SharedInstances sharedInstances = null;
        if (cls != null) {
            try {
                // asSubclass throws if the class does not extend SharedInstances, and
                // getConstructor needs a public constructor taking MiscUtils. Either failure is
                // caught and leads to the fallback.
                sharedInstances = (SharedInstances) cls.asSubclass(SharedInstances.class).getConstructor(new Class[]{MiscUtils.class}).newInstance(new Object[]{SharedInstances.defaultInstance});
            } catch (Throwable t) {
                error = t;
            }
        }
        if (sharedInstances != null) {
            th = error;
        } else {
            th = error;
            sharedInstances = new SharedInstances();
        }
        instance = sharedInstances;
        if (th != null) {
            Logger.getLogger(ValneTra.class.getName()).log(level, "Error during ValneTra.<clinit>", th);
        }
    }

    public static void ensureLoaded() {
        Objects.requireNonNull(instance);
    }

    public static void ensureEnabled() {
        Objects.requireNonNull(instance);
    }

    public static void ensureReady() {
        Objects.requireNonNull(instance);
    }

    public static void ensureBound() {
        Objects.requireNonNull(instance);
    }

    public static void ensureActive() {
        Objects.requireNonNull(instance);
    }

    public static void ensureAttached() {
        Objects.requireNonNull(instance);
    }

    public static void ensureRegistered() {
        Objects.requireNonNull(instance);
    }
}
