package fenreria.sdk;

import android.app.Application;

import callbacks.ValueConsumer;

import support.ApplicationMonitor;
import app.offline.ResponseParser;

public final class ConsumerWrapper implements ValueConsumer {
    public final int mode;
    public final Object target;

    @Override
    public final void accept(Object object) {
        // Mode 0 does not inspect the Boolean. It creates the application monitor once, sets
        // initiated before starting the retrier, which is the flag LifecycleForwarder checks.
        // Other modes pass the object to the parser as an error with a null result.
        switch (this.mode) {
            case 0:
                Boolean success = (Boolean) object;
                InitContext initContext = (InitContext) this.target;
                Application app = initContext.application;
                if (ApplicationMonitor.instance == null) {
                    ApplicationMonitor.instance = new ApplicationMonitor(app);
                }
                initContext.initiated = true;
                initContext.retrier.start();
                return;
            default:
                ((ResponseParser) this.target).onResult(null, (Throwable) object);
                return;
        }
    }

    public ConsumerWrapper(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }
}
