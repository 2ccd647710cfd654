/*
 * Suspends while transform runs on input, then stores the result as target's value.
 */
package app.mediator

import androidx.lifecycle.MediatorLiveData

internal suspend fun CompanionMapContinuation(
    target: MediatorLiveData<Any?>,
    transform: suspend (Any?) -> Any?,
    input: Any?,
) {
    target.value = transform(input)
}
