/*
 * Adds the captured URL as an asset resource to the owner's loader config, then hands the same URL
 * to the emitter's b and calls c, in that order.
 */
package app.offline;

public final class ConfigFetchSubscriber implements pf.o_2<String> {
    public final ServiceSubscriber owner;
    public final String key;

    @Override // pf.o_2
    public void b(pf.n_2<String> emitter) {
        OfflineConfig.AssetConfig asset = new OfflineConfig.AssetConfig();
        asset.setUrl(this.key);
        this.owner.service.configItem.addResource(asset);

        String urlString = this.key;

        ((cg.e_2.a_2) emitter).b(urlString);
        ((cg.e_2.a_2) emitter).c();
    }

    public ConfigFetchSubscriber(ServiceSubscriber owner, String key) {
        this.owner = owner;
        this.key = key;
    }
}
