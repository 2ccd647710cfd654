/*
 * Callback run after SDK initialization has succeeded.
 */
package fenreria.sdk;

public interface InitializationListener {
    void onInitializationFinished();
}
