/*
 * Observer that combineSources registers on sourceY. On each change it cancels the Job in the
 * shared MediatorJob, launches a replacement coroutine in the scope, and stores the new Job back
 * in the holder. The coroutine runs MapSwappedSourceContinuationKt.MapSwappedSourceContinuation
 * with the result LiveData, the three-argument map function, the held sourceX and the new value.
 * The holder is shared with the observer on sourceX, so a change on either source supersedes the
 * other's pending mapping.
 */
package app.mediator;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class SourceXMapObserver implements Observer {
    public final Function3 mapFunction;

    public final LiveData sourceX;

    public final MediatorJob jobHolder;

    public final MediatorLiveData result;

    public final CoroutineScope scope;

    public SourceXMapObserver(MediatorJob jobHolder, CoroutineScope scope, MediatorLiveData result, Function3 mapFunction, LiveData sourceX) {
        this.jobHolder = jobHolder;
        this.scope = scope;
        this.result = result;
        this.mapFunction = mapFunction;
        this.sourceX = sourceX;
    }

    @Override
    public final void onChanged(Object obj) {
        MediatorJob jobHolder = this.jobHolder;
        CoroutineScope scope = this.scope;
        MediatorLiveData result = this.result;
        Function3 mapFunction = this.mapFunction;
        LiveData sourceX = this.sourceX;
        Intrinsics.checkNotNullParameter(jobHolder, "this$0");
        Intrinsics.checkNotNullParameter(scope, "$scope");
        Intrinsics.checkNotNullParameter(result, "$result");
        Intrinsics.checkNotNullParameter(mapFunction, "$mapFunction");
        // A null field throws here, before any cancel, so a failed check leaves the previous
        // mapping running.
        Intrinsics.checkNotNullParameter(sourceX, "$sourceX");
        // cancel the previous mapping before starting a new one
        Job previousJob = jobHolder.job;
        if (previousJob != null) {
            // Cancellation is cooperative: the old coroutine stops at its next suspension check.
            previousJob.cancel((CancellationException) null);
        }
        // sourceX is passed as the LiveData object itself, not a snapshot of its value, and it is
        // placed ahead of the new value.
        jobHolder.job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) ->
                MapSwappedSourceContinuationKt.MapSwappedSourceContinuation(result, mapFunction, sourceX, obj, c));
    }
}
