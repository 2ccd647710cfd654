package app.mediator;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import ah.k_2;

import coroutines.a0_2;
import coroutines.p1_2;

import zg.q_2;

/**
 * Holds the newest mapping job for one combined LiveData, so that a change on any source cancels
 * the previous one.
 */
public final class MediatorJob {
    public static final Factory factory = new Factory();

    /**
     * Null until a source first changes.
     */
    public p1_2 job;

    public static final class Factory {
        public final <X, Y, T> LiveData<T> combineSources(final a0_2 scope, LiveData<X> sourceX, LiveData<Y> sourceY, final q_2<? super X, ? super Y, ? super rg.d_2<? super T>, ? extends Object> mapFunction) {
            k_2.f(scope, "scope");
            k_2.f(sourceX, "sourceX");
            k_2.f(sourceY, "sourceY");
            // A fresh holder for each call keeps separate combined LiveData from cancelling each
            // other's work.
            final MediatorJob jobHolder = new MediatorJob();
            MediatorLiveData<T> result = new MediatorLiveData<>();
            // Each source gets the observer that carries the other source, so mapFunction always
            // receives (X, Y) in order.
            result.addSource(sourceX, new SourceYMapObserver(jobHolder, scope, result, mapFunction, sourceY));
            result.addSource(sourceY, new SourceXMapObserver(jobHolder, scope, result, mapFunction, sourceX));
            return result;
        }
    }
}
