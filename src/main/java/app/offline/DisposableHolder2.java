/*
 * Holds an Rx Disposable typed as Object; disposeResource casts it back and disposes it.
 */
package app.offline;

public final class DisposableHolder2 {
    public final Object disposable;

    public DisposableHolder2(io.reactivex.disposables.Disposable disposable) {
        this.disposable = disposable;
    }

    public final void disposeResource() {
        ((io.reactivex.disposables.Disposable) disposable).dispose();
    }
}
