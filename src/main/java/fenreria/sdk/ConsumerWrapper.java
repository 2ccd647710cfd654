package fenreria.sdk;

import android.app.Application;

import app.offline.CacheManager;
import app.offline.ResponseParser;
import io.reactivex.functions.Consumer;

public final class ConsumerWrapper implements Consumer {
    public final int mode;
    public final Object target;

    @Override
    public final void accept(Object object) {
        // Mode 0 does not inspect the Boolean. It creates the offline cache manager once, sets
        // initiated before starting the retrier, which is the flag LifecycleForwarder checks.
        // Other modes pass the object to the parser as an error with a null result.
        switch (this.mode) {
            case 0:
                Boolean success = (Boolean) object;
                InitContext initContext = (InitContext) this.target;
                Application app = initContext.application;
                CacheManager.getInstance(app);
                initContext.initiated = true;
                initContext.retrier.start();
                return;
            default:
                ((ResponseParser) this.target).handleError(null, (Throwable) object);
                return;
        }
    }

    public ConsumerWrapper(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }
}
