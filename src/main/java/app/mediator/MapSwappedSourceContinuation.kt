package app.mediator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.facebook.internal.v_2

internal suspend fun MapSwappedSourceContinuation(
    target: MediatorLiveData<Any?>,
    transform: suspend (Any?, Any?) -> Any?,
    source: LiveData<Any?>,
    input: Any?,
) {
    v_2.l(50)
    val value = source.value
    // The source value goes first and input second, the reverse of MapSingleSourceContinuation.
    target.value = transform(value, input)
}
