package base;

import app.adcallback.AdCallback;

/** A house ad that loads its content in the background and reports through callback. */
public abstract class BaseAdController {
    public AdCallback callback;
    public boolean loaded;
    public int maxAttempts = 1;
}
