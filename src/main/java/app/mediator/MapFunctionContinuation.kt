package app.mediator

import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.delay

internal suspend fun MapFunctionContinuation(
    target: MediatorLiveData<Any?>,
    transform: suspend (Any?) -> Any?,
    input: Any?,
) {
    delay(50)
    // This is CompanionMapContinuation plus the delay call before transform.
    target.value = transform(input)
}
