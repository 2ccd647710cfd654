package app.offline;

public final class DisposableHolder2 {
    public final Object disposable;

    public DisposableHolder2(rf.b_2 disposable) {
        this.disposable = disposable;
    }

    public final void disposeResource() {
        ((rf.b_2) disposable).dispose();
    }
}
