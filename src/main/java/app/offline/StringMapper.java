/*
 * Maps each URL string to a Deferred that runs an OfflineResourceFetcher, built from this mapper
 * and the URL, on the scheduler that j() returns. owner gives the fetcher access to the loader.
 */
package app.offline;

import functions.Mapper;
import streams.Deferred;

// 实现mapper，通过OfflineResourceFetcher获得资源内容
public final class StringMapper implements Mapper {

	public final OfflineHtmlLoader owner;

	public StringMapper(OfflineHtmlLoader _this) {
        owner = _this;
	}

	@Override
	public final Object apply(Object str) {
		String url = (String) str;
		OfflineResourceFetcher offlineResourceFetcher = new OfflineResourceFetcher(this, url);
		return Deferred.defer(offlineResourceFetcher).runOn(com.facebook.internal.v_2.j());
	}
}
