/*
 * Observer that runs a suspending one-source mapping on each change and supersedes the previous
 * one. Each new value cancels the Job stored in the shared MediatorJob holder, then launches a
 * coroutine in the given scope and stores its Job back in the holder. The coroutine runs
 * CompanionMapContinuationKt.CompanionMapContinuation with the result LiveData, the map function
 * and the new value. Any observers that share one holder cancel each other's pending work.
 */
package app.mediator;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class CancellingMapObserver implements Observer {
    public final CoroutineScope scope;

    public final Function2 mapFunction;

    public final MediatorJob jobHolder;

    public final MediatorLiveData result;

    public CancellingMapObserver(MediatorJob jobHolder, CoroutineScope scope, MediatorLiveData result, Function2 mapFunction) {
        this.jobHolder = jobHolder;
        this.scope = scope;
        this.result = result;
        this.mapFunction = mapFunction;
    }

    @Override
    public final void onChanged(Object obj) {
        MediatorJob jobHolder = this.jobHolder;
        CoroutineScope scope = this.scope;
        MediatorLiveData result = this.result;
        Function2 mapFunction = this.mapFunction;
        // A null field throws here, before the old job is cancelled. The quoted names only label
        // the error message.
        Intrinsics.checkNotNullParameter(jobHolder, "this$0");
        Intrinsics.checkNotNullParameter(scope, "$scope");
        Intrinsics.checkNotNullParameter(result, "$result");
        Intrinsics.checkNotNullParameter(mapFunction, "$mapFunction");
        // cancel the previous mapping before starting a new one
        Job previousJob = jobHolder.job;
        if (previousJob != null) {
            // A null cause means the default CancellationException is used. Cancellation is
            // cooperative, so the old coroutine ends at its next suspension check rather than
            // instantly.
            previousJob.cancel((CancellationException) null);
        }
        // DEFAULT start schedules the body right away on the scope's dispatcher. The Job is stored
        // so that the next onChanged can cancel it. The lambda ignores its scope argument and
        // forwards only the continuation.
        jobHolder.job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) ->
                CompanionMapContinuationKt.CompanionMapContinuation(result, mapFunction, obj, c));
    }
}
