package app.util3;

import java.util.ArrayList;

/**
 * Central event bus. Broadcasts string events to all registered listeners.
 * Use {@link #getInstance()} to get the singleton.
 */
public final class EventHub {

    public static EventHub instance;

    /** Get the global singleton instance. */
    public static EventHub getInstance() {
        if (instance == null) {
            instance = new EventHub();
        }
        return instance;
    }

    /** Callback for receiving event broadcasts. */
    public interface EventListener {
        /**
         * Called for every broadcast while the listener list is locked, so an implementation must
         * not add or remove listeners from inside this callback.
         */
        void onEvent(String eventName);
    }

    /**
     * Guarded by its own monitor. Add and remove listeners under the same lock, because
     * notifyListeners iterates it while holding that lock.
     */
    public final ArrayList<EventListener> listeners = new ArrayList<>();

    public void notifyListeners(String eventName) {
        synchronized (listeners) {
            // Listeners run in registration order on the caller's thread. If one throws, the
            // listeners after it are not notified.
            for (EventListener listener : listeners) {
                listener.onEvent(eventName);
            }
        }
    }
}
