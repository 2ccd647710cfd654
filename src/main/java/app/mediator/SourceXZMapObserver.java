/*
 * Observer for a three-argument mapping where the changed value sits in the middle. Each change
 * cancels the Job in the shared MediatorJob, launches a replacement coroutine in the scope, and
 * records it in the holder for the next change to cancel. The coroutine runs
 * MapTripleSwappedContinuationKt.MapTripleSwappedContinuation with the result LiveData, the
 * four-argument map function, the held sourceX, the new value and the held sourceZ.
 */
package app.mediator;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class SourceXZMapObserver implements Observer {
    public final Function4 mapFunction;

    public final LiveData sourceX;

    public final LiveData sourceZ;

    public final MediatorJob jobHolder;

    public final MediatorLiveData result;

    public final CoroutineScope scope;

    public SourceXZMapObserver(MediatorJob jobHolder, CoroutineScope scope, MediatorLiveData result, Function4 mapFunction, LiveData sourceX, LiveData sourceZ) {
        this.jobHolder = jobHolder;
        this.scope = scope;
        this.result = result;
        this.mapFunction = mapFunction;
        this.sourceX = sourceX;
        this.sourceZ = sourceZ;
    }

    @Override
    public final void onChanged(Object obj) {
        MediatorJob jobHolder = this.jobHolder;
        CoroutineScope scope = this.scope;
        MediatorLiveData result = this.result;
        Function4 mapFunction = this.mapFunction;
        LiveData sourceX = this.sourceX;
        LiveData sourceZ = this.sourceZ;
        Intrinsics.checkNotNullParameter(jobHolder, "this$0");
        Intrinsics.checkNotNullParameter(scope, "$scope");
        Intrinsics.checkNotNullParameter(result, "$result");
        Intrinsics.checkNotNullParameter(mapFunction, "$mapFunction");
        Intrinsics.checkNotNullParameter(sourceX, "$sourceX");
        // Checks run before cancellation, so a null field throws and leaves the prior mapping
        // untouched.
        Intrinsics.checkNotNullParameter(sourceZ, "$sourceZ");
        // cancel the previous mapping before starting a new one
        Job previousJob = jobHolder.job;
        if (previousJob != null) {
            // Cooperative cancellation with the default cause: the old coroutine stops at its next
            // suspension check.
            previousJob.cancel((CancellationException) null);
        }
        // The order is sourceX, new value, sourceZ; it differs from the constructor, which takes
        // sourceX then sourceZ. The sources go in as LiveData objects.
        jobHolder.job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) ->
                MapTripleSwappedContinuationKt.MapTripleSwappedContinuation(result, mapFunction, sourceX, obj, sourceZ, c));
    }
}
