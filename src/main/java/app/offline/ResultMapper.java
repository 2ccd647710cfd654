/*
 * Maps downloaded HTML bytes to a stream of the resource URLs found in them, resolved against the
 * base URL given to the constructor and with no exclusions, because excludes is always null.
 */
package app.offline;

import app.functions.Mapper;
import app.stream.EventStream;

import java.util.Set;

public final class ResultMapper implements Mapper {
    public final String[] excludes;

    public ResultMapper(String baseUrl) {
        this.name = baseUrl;
        this.excludes = null;
    }

    public final String name;

    @Override
    public final Object apply(Object obj) {
        byte[] source = (byte[]) obj;
        Set<String> resourceUrls = OfflineHtmlLoader.extractResourceUrls(name, source, excludes);
        resourceUrls.toString();
        Thread.currentThread().getName();
        return EventStream.fromArray(resourceUrls.toArray(new String[0]));
    }
}
