package app.mediator;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import ah.k_2;

import coroutines.a0_2;

import sb.a_2;

import zg.p_2;

/**
 * Unlike CancellingMapObserver, it keeps no job handle. Each change starts a new job, and nothing
 * cancels earlier ones.
 */
public final class MapObserver implements Observer {
    public final a0_2 scope;

    public final p_2 mapFunction;

    public final MediatorLiveData result;

    public MapObserver(a0_2 scope, MediatorLiveData result, p_2 mapFunction) {
        this.scope = scope;
        this.result = result;
        this.mapFunction = mapFunction;
    }

    @Override
    public final void onChanged(Object obj) {
        a0_2 scope = this.scope;
        MediatorLiveData result = this.result;
        p_2 mapFunction = this.mapFunction;
        k_2.f(scope, "$scope");
        k_2.f(result, "$result");
        k_2.f(mapFunction, "$mapFunction");
        a_2.t(scope, null, 0, new MapContinuation(result, mapFunction, obj, null), 3);
    }
}
