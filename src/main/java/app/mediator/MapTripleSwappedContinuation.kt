/*
 * Waits 50 ms, reads both sources at that moment, and calls transform with input placed between
 * them; a never-set source gives null.
 */
package app.mediator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.delay

internal suspend fun MapTripleSwappedContinuation(
    target: MediatorLiveData<Any?>,
    transform: suspend (Any?, Any?, Any?) -> Any?,
    source1: LiveData<Any?>,
    input: Any?,
    source2: LiveData<Any?>,
) {
    delay(50)
    val value1 = source1.value
    val value2 = source2.value
    target.value = transform(value1, input, value2)
}
