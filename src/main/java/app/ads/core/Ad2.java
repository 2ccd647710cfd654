/*
 * One loadable ad as the waterfall sees it: load, destroy and a listener for its events.
 */
package app.ads.core;

import adlistener.AdListener2;

public interface Ad2 {
    void loadAd();

    void destroy();

    void setListener(AdListener2 listener);
}
