package app.offline;

import ads.q5_2;
import ads.u5_2;
import ads.z70;

/**
 * holder must be a z70 when a is called and an rf.b_2 for dispose2, else ClassCastException.
 */
public final class DisposableHolder implements q5_2 {
    // The held object's type depends on which method is used.
    public Object holder;

    public DisposableHolder(Object holder) {
        this.holder = holder;
    }

    @Override
    public final void a(u5_2 var1) {
        ((z70)this.holder).b(var1);
    }

    public final void dispose2() {
        ((rf.b_2)this.holder).dispose();
    }

}
