/*
 * Callbacks that ActivityLifecycleTracker fires when the first activity starts or the last started
 * one stops.
 */
package fenreria.sdk;

public interface ForegroundListener {
    void onBackground();

    void onForeground();
}
