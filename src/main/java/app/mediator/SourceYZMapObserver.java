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
 * Three-source variant: the changed value takes the first (X) position, and sourceY and sourceZ
 * supply the other two.
 */
public final class SourceYZMapObserver implements Observer {
    public final r_2 mapFunction;

    public final MediatorJob jobHolder;

    public final MediatorLiveData result;

    public final a0_2 scope;

    public final LiveData sourceZ;

    public final LiveData sourceY;

    public SourceYZMapObserver(MediatorJob jobHolder, a0_2 scope, MediatorLiveData result, r_2 mapFunction, LiveData sourceY, LiveData sourceZ) {
        this.jobHolder = jobHolder;
        this.scope = scope;
        this.result = result;
        this.mapFunction = mapFunction;
        this.sourceY = sourceY;
        this.sourceZ = sourceZ;
    }

    @Override
    public final void onChanged(Object obj) {
        // Cancellation only covers observers built with this same jobHolder.
        MediatorJob jobHolder = this.jobHolder;
        a0_2 scope = this.scope;
        MediatorLiveData result = this.result;
        r_2 mapFunction = this.mapFunction;
        LiveData sourceY = this.sourceY;
        LiveData sourceZ = this.sourceZ;
        k_2.f(jobHolder, "this$0");
        k_2.f(scope, "$scope");
        k_2.f(result, "$result");
        k_2.f(mapFunction, "$mapFunction");
        k_2.f(sourceY, "$sourceY");
        k_2.f(sourceZ, "$sourceZ");
        // cancel the previous mapping before starting a new one
        g1_2 previousJob = jobHolder.job;
        // Null until the first change.
        if (previousJob != null) {
            previousJob.a(null);
        }
        // The argument order obj, sourceY, sourceZ must match the parameter order of mapFunction.
        jobHolder.job = (p1_2) a_2.t(scope, null, 0, new
                MapTripleSourceContinuation(result, mapFunction, obj, sourceY, sourceZ, null), 3);
    }
}
