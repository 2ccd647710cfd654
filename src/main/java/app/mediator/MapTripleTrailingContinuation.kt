/*
 * Waits 50 ms, reads both sources' current values, and passes them to transform ahead of input,
 * which goes last; target receives the result.
 */
package app.mediator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.delay

internal suspend fun MapTripleTrailingContinuation(
    target: MediatorLiveData<Any?>,
    transform: suspend (Any?, Any?, Any?) -> Any?,
    source1: LiveData<Any?>,
    source2: LiveData<Any?>,
    input: Any?,
) {
    delay(50)
    val value1 = source1.value
    val value2 = source2.value
    target.value = transform(value1, value2, input)
}
