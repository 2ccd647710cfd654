/*
 * Observer that launches one coroutine in the given scope for every change, running
 * MapFunctionContinuationKt.MapFunctionContinuation with the result LiveData, the map function and
 * the new value. It keeps no Job, so earlier mappings are never cancelled by a newer value.
 * Several mappings can run at once, and this code does not fix the order in which they finish.
 */
package app.mediator;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class MapObserver implements Observer {
    public final CoroutineScope scope;

    public final Function2 mapFunction;

    public final MediatorLiveData result;

    public MapObserver(CoroutineScope scope, MediatorLiveData result, Function2 mapFunction) {
        this.scope = scope;
        this.result = result;
        this.mapFunction = mapFunction;
    }

    @Override
    public final void onChanged(Object obj) {
        CoroutineScope scope = this.scope;
        MediatorLiveData result = this.result;
        Function2 mapFunction = this.mapFunction;
        Intrinsics.checkNotNullParameter(scope, "$scope");
        Intrinsics.checkNotNullParameter(result, "$result");
        Intrinsics.checkNotNullParameter(mapFunction, "$mapFunction");
        // The returned Job is dropped. Only cancelling the scope itself can stop this mapping.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) ->
                MapFunctionContinuationKt.MapFunctionContinuation(result, mapFunction, obj, c));
    }
}
