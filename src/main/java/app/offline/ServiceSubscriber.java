/*
 * Maps each URL to an observable built from a ConfigFetchSubscriber for that URL, then applies n
 * with qf.a_2.a().
 */
package app.offline;

public final class ServiceSubscriber implements uf.d_2 {
    public final OfflineHtmlLoader service;

    @Override // uf.d_2
    public final Object apply(Object obj) {
        String url = (String) obj;
        pf.m_2 urlOb = pf.m_2.d(new ConfigFetchSubscriber(this, url));
        return urlOb.n(qf.a_2.a());
    }

    public ServiceSubscriber(OfflineHtmlLoader service) {
        this.service = service;
    }
}
