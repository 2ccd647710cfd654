/*
 * Holds one list of pending futures, created empty with the object.
 */
package app.catcher;

import java.util.ArrayList;
import java.util.concurrent.Future;

public final class FutureHolder {
   public final ArrayList<Future<?>> pending = new ArrayList<>();
}
