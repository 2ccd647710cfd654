/*
 * Saves args[1] under args[0] with the current time when args[1] is non-null, then emits the same
 * array and completes. args must hold at least two elements.
 */
package app.offline;

import cg.e_2;
import pf.n_2;
import pf.o_2;

public final class ReportTask implements o_2<String[]> {
    public final ArgsMapper parent;

    public final String[] args;

    public ReportTask(ArgsMapper parent, String[] args) {
        this.parent = parent;
        this.args = args;
    }

    @Override
    public final void b(n_2<String[]> emitter) {
        String id = this.args[0];
        String value = this.args[1];
        if (value != null)
            this.parent.owner.configItem.save(id, value, System.currentTimeMillis());
        ((e_2.a_2) emitter).b(this.args);
        ((e_2.a_2) emitter).c();
    }
}
