/*
 * Abstract source of int values; DEFAULT forwards each call to impl, which is obtained from
 * b_2.a.b() when the class initializes. Serializing DEFAULT writes a proxy that resolves back to
 * the same DEFAULT instance.
 */
package util.random;

import java.io.Serializable;

import ug.b_2;

public abstract class NumberSource {
    public static final DefaultSource DEFAULT = new DefaultSource();
    public static final NumberSource impl = b_2.a.b();

    public abstract int currentValue();

    public static final class DefaultSource extends NumberSource implements Serializable {
        @Override
        public final int currentValue() {
            return NumberSource.impl.currentValue();
        }

        private final Object writeReplace() {
            // Serialization writes this proxy instead, so readResolve hands back the shared
            // DEFAULT after deserialization.
            return SerializationProxy.INSTANCE;
        }

        public static final class SerializationProxy implements Serializable {
            public static final SerializationProxy INSTANCE = new SerializationProxy();

            private final Object readResolve() {
                return NumberSource.DEFAULT;
            }
        }
    }
}
