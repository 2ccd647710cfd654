/*
 * Waits 50 ms, then combines input with source's current value through transform and publishes the
 * result on target.
 */
package app.mediator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.delay

internal suspend fun MapSingleSourceContinuation(
    target: MediatorLiveData<Any?>,
    transform: suspend (Any?, Any?) -> Any?,
    input: Any?,
    source: LiveData<Any?>,
) {
    delay(50)
    val value = source.value
    target.value = transform(input, value)
}
