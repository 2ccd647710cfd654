package app.mediator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.delay

internal suspend fun MapTripleSourceContinuation(
    target: MediatorLiveData<Any?>,
    transform: suspend (Any?, Any?, Any?) -> Any?,
    input: Any?,
    source1: LiveData<Any?>,
    source2: LiveData<Any?>,
) {
    delay(50)
    // Both sources are read after the delay. A source never set yields null.
    val value1 = source1.value
    val value2 = source2.value
    target.value = transform(input, value1, value2)
}
