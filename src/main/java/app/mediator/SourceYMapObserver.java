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
 * Registered on sourceX by combineSources, so the new value takes the X position, and sourceY is
 * passed along for the Y side.
 */
public final class SourceYMapObserver implements Observer {
    public final q_2 mapFunction;

    public final MediatorJob jobHolder;

    public final MediatorLiveData result;

    public final a0_2 scope;

    public final LiveData sourceY;

    public SourceYMapObserver(MediatorJob jobHolder, a0_2 scope, MediatorLiveData result, q_2 mapFunction, LiveData sourceY) {
        this.jobHolder = jobHolder;
        this.scope = scope;
        this.result = result;
        this.mapFunction = mapFunction;
        this.sourceY = sourceY;
    }

    @Override
    public final void onChanged(Object obj) {
        // The jobHolder is shared with SourceXMapObserver, so a change on either source cancels
        // the mapping started by the other.
        MediatorJob jobHolder = this.jobHolder;
        a0_2 scope = this.scope;
        MediatorLiveData result = this.result;
        q_2 mapFunction = this.mapFunction;
        LiveData sourceY = this.sourceY;
        k_2.f(jobHolder, "this$0");
        k_2.f(scope, "$scope");
        k_2.f(result, "$result");
        k_2.f(mapFunction, "$mapFunction");
        k_2.f(sourceY, "$sourceY");
        // cancel the previous mapping before starting a new one
        g1_2 previousJob = jobHolder.job;
        // Null until either source has changed once.
        if (previousJob != null) {
            previousJob.a(null);
        }
        // The order (obj, sourceY) must match mapFunction's (X, Y) parameters.
        jobHolder.job = (p1_2) a_2.t(scope, null, 0, new
                MapSingleSourceContinuation(result, mapFunction, obj, sourceY, null), 3);
    }
}
