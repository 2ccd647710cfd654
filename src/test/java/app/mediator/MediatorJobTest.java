/*
 * Combines two MutableLiveData sources with MediatorJob.factory.combineSources on a main-thread
 * scope, and records what an always-on observer sees. Values are set on the main thread, and the
 * shadow looper is advanced by 100 ms after each change to let pending work run. The scope is
 * cancelled at the end.
 */
package app.mediator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Two sources combined: the mapping sees (X, Y) in order, and a newer change cancels the pending one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediatorJobTest {
    @Test
    public void combinesNewestValuesInSourceOrder() {
        CoroutineScope scope = CoroutineScopeKt.MainScope();
        MutableLiveData<String> x = new MutableLiveData<>();
        MutableLiveData<String> y = new MutableLiveData<>();
        // The mapping ignores its third argument and joins only a and b.
        LiveData<String> combined = MediatorJob.factory.combineSources(scope, x, y, (a, b, c) -> a + "|" + b);
        List<String> seen = new ArrayList<>();
        combined.observeForever(seen::add);

        // Setting x and then y without advancing time produces a single emission, a|b, and no
        // intermediate value for x alone.
        x.setValue("a");
        y.setValue("b");
        // idleFor moves the paused looper's clock forward so that delayed main-thread work runs,
        // and 100 ms is enough for the combination here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Collections.singletonList("a|b"), seen);

        // A change to y alone reuses x's latest value, giving a|c.
        y.setValue("c");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(List.of("a|b", "a|c"), seen);
        // Cancelling the scope ensures that no coroutine started by the combination outlives the
        // test.
        CoroutineScopeKt.cancel(scope, null);
    }
}
