/*
 * Holds the Job that a group of observers share, plus a factory that builds a two-source
 * MediatorLiveData. combineSources creates one holder and registers an observer on each source;
 * each observer carries the other source. Both observers use the same holder, so a change on
 * either source cancels the mapping the other one started.
 */
package app.mediator;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class MediatorJob {
    public static final Factory factory = new Factory();

    /**
     * The most recently launched mapping, or null before the first change. Observers read and
     * replace it in onChanged.
     */
    public Job job;

    public static final class Factory {
        public final <X, Y, T> LiveData<T> combineSources(final CoroutineScope scope, LiveData<X> sourceX, LiveData<Y> sourceY, final Function3<? super X, ? super Y, ? super Continuation<? super T>, ? extends Object> mapFunction) {
            Intrinsics.checkNotNullParameter(scope, "scope");
            Intrinsics.checkNotNullParameter(sourceX, "sourceX");
            Intrinsics.checkNotNullParameter(sourceY, "sourceY");
            final MediatorJob jobHolder = new MediatorJob();
            MediatorLiveData<T> result = new MediatorLiveData<>();
            // Changes on sourceX go to SourceYMapObserver, which carries sourceY. Changes on
            // sourceY go to SourceXMapObserver, which carries sourceX.
            result.addSource(sourceX, new SourceYMapObserver(jobHolder, scope, result, mapFunction, sourceY));
            result.addSource(sourceY, new SourceXMapObserver(jobHolder, scope, result, mapFunction, sourceX));
            return result;
        }
    }
}
