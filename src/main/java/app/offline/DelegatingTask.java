package app.offline;

import java.io.File;

/**
 * Callback holder that runs one of several actions, selected by {@link #kind}.
 */
public final class DelegatingTask implements uf.d_2, o6.b_2.a_2, h8.p_2.a_2 {

    @Override
    public Object apply(final Object input) {
        // Kind 0 stores a file and kind 4 updates a message. Every other kind falls through to the
        // campaign fetch below. The types of first and second must match the casts for the kind.
        switch (kind) {
            case 0:
                return ((FileCache) first).storeFile((String) second, (File) input);
            case 4: {
                final gd.w_2 owner = (gd.w_2) first;
                final he.a_2 item = (he.a_2) second;
                final he.b_2 message = (he.b_2) input;
                final he.b_2 defaultMessage = gd.w_2.c;
                final ie.v_2.a_2 builder = he.b_2.C(message);
                builder.k();
                he.b_2.y((he.b_2) builder.A, item);
                final he.b_2 updated = (he.b_2) builder.i();
                return owner.a.b(updated).d(new m6.l_2(owner, updated, 3));
            }
        }
        final gd.d0_2 manager = (gd.d0_2) first;
        final pf.i_2 source = (pf.i_2) second;
        final he.b_2 request = (he.b_2) input;
        pf.i_2 result;
        // When manager.n.a() is false nothing is fetched. The result is the value from
        // gd.d0_2.a(), the same one the chain below uses as its fallback.
        if (!manager.n.a()) {
            f5.e_2.F("Automatic data collection is disabled, not attempting campaign fetch from service.");
            result = pf.i_2.g(gd.d0_2.a());
        } else {
            final bg.e_2 filtered = new bg.e_2<>(source, androidx.constraintlayout.core.state.h_2.D);
            final bg.n_2 fetched = new bg.n_2<>(filtered, new s6.x_2(manager, request));
            final bg.t_2 withDefault = new bg.t_2<>(fetched, pf.i_2.g(gd.d0_2.a()));
            final wf.a_2.c_2 emptyAction;
            bg.q_2 chain = new bg.q_2<>(withDefault, androidx.media2.exoplayer.external.a_2.A, emptyAction = wf.a_2.d);
            chain = new bg.q_2<>(chain, new gd.z_2(manager), emptyAction);
            chain = new bg.q_2<>(chain, new gd.y_2(manager.j), emptyAction);
            chain = new bg.q_2<>(chain, new gd.v_2(manager.k, 1), emptyAction);
            result = new bg.q_2<>(chain, emptyAction, androidx.constraintlayout.core.widgets.analyzer.a_2.z).h(bg.d_2.z);
        }
        return result;
    }

    // o6.b_2$a_2
    @Override
    public void invoke(final Object input) {
        // Kind 2 calls m0(); every other kind calls A().
        switch (kind) {
            case 2:
                ((s6.b_2)input).m0();
                break;
            default:
                ((s6.b_2)input).A();
                break;
        }
    }

    // h8.p_2$a_2
    @Override
    public Object execute() {
        return ((m6.o_2)first).c.O2((f6.r_2)second);
    }

    public final int kind;
    public final Object first;
    public final Object second;

    public DelegatingTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
