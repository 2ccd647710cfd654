/*
 * Maps each incoming String[] to m_2.d over a ReportTask holding those args and this owner, then
 * returns it passed through n with a_2.a().
 */
package app.offline;

import pf.m_2;
import qf.a_2;
import uf.d_2;

public final class ArgsMapper implements d_2 {
    public final OfflineHtmlLoader owner;

    public ArgsMapper(OfflineHtmlLoader owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object obj) {
        final String[] args = (String[]) obj;
        m_2 observable = m_2.d(new ReportTask(this, args));
        return observable.n(a_2.a());
    }
}
