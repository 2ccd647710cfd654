/*
 * Bundles the application, the finish listener and a retrier built from the config; the retrier's
 * success path casts its listener back to this class to reach both of them.
 */
package fenreria.sdk;

import android.app.Application;

public final class InitContext implements InitRetrier.InitListener {
    public final Application application;
    public boolean initiated = false;
    public final InitializationListener listener;
    public final InitRetrier retrier;

    public InitContext(Application application, SdkConfig sdkConfig, InitializationListener initializationListener) {
        this.application = application;
        this.listener = initializationListener;
        this.retrier = new InitRetrier(application, sdkConfig, this);
    }
}
