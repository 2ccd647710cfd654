package app.mediator;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import ah.k_2;

import coroutines.a0_2;
import coroutines.g1_2;
import coroutines.p1_2;

import sb.a_2;

import zg.q_2;

/**
 * Registered on sourceY by combineSources, so the new value is Y and sourceX goes first to keep
 * mapFunction's (X, Y) order.
 */
public final class SourceXMapObserver implements Observer {
    public final q_2 mapFunction;

    public final LiveData sourceX;

    public final MediatorJob jobHolder;

    public final MediatorLiveData result;

    public final a0_2 scope;

    public SourceXMapObserver(MediatorJob jobHolder, a0_2 scope, MediatorLiveData result, q_2 mapFunction, LiveData sourceX) {
        this.jobHolder = jobHolder;
        this.scope = scope;
        this.result = result;
        this.mapFunction = mapFunction;
        this.sourceX = sourceX;
    }

    @Override
    public final void onChanged(Object obj) {
        // The jobHolder is shared with SourceYMapObserver, so a change on either source cancels
        // the other's pending mapping.
        MediatorJob jobHolder = this.jobHolder;
        a0_2 scope = this.scope;
        MediatorLiveData result = this.result;
        q_2 mapFunction = this.mapFunction;
        LiveData sourceX = this.sourceX;
        k_2.f(jobHolder, "this$0");
        k_2.f(scope, "$scope");
        k_2.f(result, "$result");
        k_2.f(mapFunction, "$mapFunction");
        k_2.f(sourceX, "$sourceX");
        // cancel the previous mapping before starting a new one
        g1_2 previousJob = jobHolder.job;
        if (previousJob != null) {
            previousJob.a(null);
        }
        // Swapping sourceX and obj here would pass X and Y to mapFunction the wrong way round.
        jobHolder.job = (p1_2) a_2.t(scope, null, 0, new
                MapSwappedSourceContinuation(result, mapFunction, sourceX, obj, null), 3);
    }
}
