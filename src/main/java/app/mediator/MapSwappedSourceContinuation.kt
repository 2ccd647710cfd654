/*
 * Waits 50 ms, then calls transform with source's current value first and input second, storing
 * the result in target.
 */
package app.mediator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.delay

internal suspend fun MapSwappedSourceContinuation(
    target: MediatorLiveData<Any?>,
    transform: suspend (Any?, Any?) -> Any?,
    source: LiveData<Any?>,
    input: Any?,
) {
    delay(50)
    val value = source.value
    target.value = transform(value, input)
}
