/*
 * Observer that combineSources registers on sourceX. On each change it cancels the Job in the
 * shared MediatorJob, launches a new coroutine in the scope, and stores its Job back so the next
 * change on either source can cancel it. The coroutine runs
 * MapSingleSourceContinuationKt.MapSingleSourceContinuation with the result LiveData, the
 * three-argument map function, the new value and the held sourceY. This mirrors
 * SourceXMapObserver, which passes its held source ahead of the value instead of after it.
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

public final class SourceYMapObserver implements Observer {
    public final Function3 mapFunction;

    public final MediatorJob jobHolder;

    public final MediatorLiveData result;

    public final CoroutineScope scope;

    public final LiveData sourceY;

    public SourceYMapObserver(MediatorJob jobHolder, CoroutineScope scope, MediatorLiveData result, Function3 mapFunction, LiveData sourceY) {
        this.jobHolder = jobHolder;
        this.scope = scope;
        this.result = result;
        this.mapFunction = mapFunction;
        this.sourceY = sourceY;
    }

    @Override
    public final void onChanged(Object obj) {
        MediatorJob jobHolder = this.jobHolder;
        CoroutineScope scope = this.scope;
        MediatorLiveData result = this.result;
        Function3 mapFunction = this.mapFunction;
        LiveData sourceY = this.sourceY;
        Intrinsics.checkNotNullParameter(jobHolder, "this$0");
        Intrinsics.checkNotNullParameter(scope, "$scope");
        Intrinsics.checkNotNullParameter(result, "$result");
        Intrinsics.checkNotNullParameter(mapFunction, "$mapFunction");
        // A null field throws here, before the old job is cancelled, so the previous mapping keeps
        // running.
        Intrinsics.checkNotNullParameter(sourceY, "$sourceY");
        // cancel the previous mapping before starting a new one
        Job previousJob = jobHolder.job;
        if (previousJob != null) {
            // Cancellation uses the default cause and takes effect at the old coroutine's next
            // suspension check.
            previousJob.cancel((CancellationException) null);
        }
        // The new value comes first and sourceY second. sourceY is passed as the LiveData object,
        // not a value read at this moment.
        jobHolder.job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) ->
                MapSingleSourceContinuationKt.MapSingleSourceContinuation(result, mapFunction, obj, sourceY, c));
    }
}
