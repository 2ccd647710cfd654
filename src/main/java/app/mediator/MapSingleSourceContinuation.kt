package app.mediator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.facebook.internal.v_2

internal suspend fun MapSingleSourceContinuation(
    target: MediatorLiveData<Any?>,
    transform: suspend (Any?, Any?) -> Any?,
    input: Any?,
    source: LiveData<Any?>,
) {
    v_2.l(50)
    val value = source.value
    // Input goes first and the source value second. An unset source gives null.
    target.value = transform(input, value)
}
