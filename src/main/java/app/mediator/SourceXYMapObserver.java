package app.mediator;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import ah.k_2;

import coroutines.a0_2;
import coroutines.g1_2;
import coroutines.p1_2;

import sb.a_2;

import zg.r_2;

/**
 * Three-source variant: the changed value takes the last (Z) position, after sourceX and sourceY.
 */
public final class SourceXYMapObserver implements Observer {
    public final r_2 mapFunction;

    public final MediatorJob jobHolder;

    public final MediatorLiveData result;

    public final a0_2 scope;

    public final LiveData sourceX;

    public final LiveData sourceY;

    public SourceXYMapObserver(MediatorJob jobHolder, a0_2 scope, MediatorLiveData result, r_2 mapFunction, LiveData sourceX, LiveData sourceY) {
        this.jobHolder = jobHolder;
        this.scope = scope;
        this.result = result;
        this.mapFunction = mapFunction;
        this.sourceX = sourceX;
        this.sourceY = sourceY;
    }

    @Override
    public final void onChanged(Object obj) {
        // Cancellation only covers observers built with this same jobHolder.
        MediatorJob jobHolder = this.jobHolder;
        a0_2 scope = this.scope;
        MediatorLiveData result = this.result;
        r_2 mapFunction = this.mapFunction;
        LiveData sourceX = this.sourceX;
        LiveData sourceY = this.sourceY;
        k_2.f(jobHolder, "this$0");
        k_2.f(scope, "$scope");
        k_2.f(result, "$result");
        k_2.f(mapFunction, "$mapFunction");
        k_2.f(sourceX, "$sourceX");
        k_2.f(sourceY, "$sourceY");
        // cancel the previous mapping before starting a new one
        g1_2 previousJob = jobHolder.job;
        // Null until the first change.
        if (previousJob != null) {
            previousJob.a(null);
        }
        // obj must stay last so it lines up with mapFunction's third parameter.
        jobHolder.job = (p1_2) a_2.t(scope, null, 0, new
                MapTripleTrailingContinuation(result, mapFunction, sourceX, sourceY, obj, null), 3);
    }
}
