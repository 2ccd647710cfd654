/*
 * Dispatches each accepted value on mode. Mode 0 passes the value as a throwable to a
 * ResponseParser's handleError with a null first argument, and any other mode hands the value to b
 * on the target. The target's type must match the mode, or the cast throws.
 */
package app.offline;

public final class SwitchConsumer implements uf.c_2 {

    public final int mode;
    public final Object target;

    @Override
    public final void accept(final Object o) {
        switch (this.mode) {
            case 0: {
                ((ResponseParser) this.target).handleError(null, (Throwable) o);
                break;
            }
            default: {
                ((y9.j_2) this.target).b(o);
                break;
            }
        }
    }

    public SwitchConsumer(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }
}
