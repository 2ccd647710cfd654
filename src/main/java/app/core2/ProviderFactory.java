/*
 * Registry factory that ignores the request chain and always returns the ProviderRegistry.instance
 * read when this factory was created.
 */
package app.core2;

import app.provider.ProviderRegistry;
import app.provider.RequestChain;

public final class ProviderFactory implements ProviderRegistry.Factory {
    public final ProviderRegistry provider = ProviderRegistry.instance;

    @Override
    public final ProviderRegistry provide(RequestChain it) {
        return provider;
    }
}
