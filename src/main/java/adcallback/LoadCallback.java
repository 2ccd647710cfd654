package adcallback;

/** Load callback slot of an AdLoader2; the trigger manager leaves it unset. */
public interface LoadCallback {
}
