package app.mediator;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import ah.k_2;

import coroutines.a0_2;
import coroutines.g1_2;
import coroutines.p1_2;

import sb.a_2;

import zg.p_2;

/**
 * Maps each new value of one source in a job launched on scope, and keeps only the newest job in
 * jobHolder.
 */
public final class CancellingMapObserver implements Observer {
    public final a0_2 scope;

    public final p_2 mapFunction;

    public final MediatorJob jobHolder;

    public final MediatorLiveData result;

    public CancellingMapObserver(MediatorJob jobHolder, a0_2 scope, MediatorLiveData result, p_2 mapFunction) {
        this.jobHolder = jobHolder;
        this.scope = scope;
        this.result = result;
        this.mapFunction = mapFunction;
    }

    @Override
    public final void onChanged(Object obj) {
        MediatorJob jobHolder = this.jobHolder;
        a0_2 scope = this.scope;
        MediatorLiveData result = this.result;
        p_2 mapFunction = this.mapFunction;
        k_2.f(jobHolder, "this$0");
        k_2.f(scope, "$scope");
        k_2.f(result, "$result");
        k_2.f(mapFunction, "$mapFunction");
        // cancel the previous mapping before starting a new one
        g1_2 previousJob = jobHolder.job;
        // Null on the first change, before any job has been stored.
        if (previousJob != null) {
            previousJob.a(null);
        }
        // Storing the new handle here is what lets the next change cancel this mapping.
        jobHolder.job = (p1_2) a_2.t(scope, null, 0, new
                CompanionMapContinuation(result, mapFunction, obj, null), 3);
    }
}
