/*
 * When a Single subscribes, computes a signature over a parameter map plus an app secret and emits
 * the signature as the result.
 */
package app.offline;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.security.DigestException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

// Signs the request parameters; target and arg hold the captured values.
public final class SignedRequestCallback implements SingleOnSubscribe<String> {

    public final Object target;

    public final Object arg;

    public SignedRequestCallback(final Object target, final Object arg) {
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void subscribe(final SingleEmitter<String> emitter) {
        try {
            // target must be a Map with String keys and arg must be a String. Otherwise a cast
            // throws, and that throwable is rethrown like any other.
            final Map map = (Map) this.target;
            final String s = (String) this.arg;
            try {
                // Works on a copy, so adding appSecret leaves the caller's map unchanged. An
                // appSecret key already in the map is overwritten in the copy.
                final HashMap hashMap = new HashMap<>();
                final Set<String> keySet = map.keySet();
                for (final String next : keySet) {
                    hashMap.put(next, map.get(next));
                }
                hashMap.put("appSecret", s);
                final String signature = SignatureUtil.sign(hashMap);
                emitter.onSuccess(signature);
            } catch (DigestException ex) {
                throw new Exception("signature error");
            }
        } catch (Throwable ex2) {
            // Rethrown unchecked. Single.create catches throwables thrown from subscribe and
            // delivers them to onError.
            throw rethrowUnchecked(ex2);
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, so a checked throwable propagates
     * without being declared or wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
