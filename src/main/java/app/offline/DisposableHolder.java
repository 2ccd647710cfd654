package app.offline;

/**
 * Holds the subscription of a request so that the caller can cancel it.
 */
public final class DisposableHolder {
    public Object holder;

    public DisposableHolder(Object holder) {
        this.holder = holder;
    }

    public final void dispose2() {
        ((io.reactivex.disposables.Disposable)this.holder).dispose();
    }

}
