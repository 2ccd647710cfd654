package app.mediator

import androidx.lifecycle.MediatorLiveData
import com.facebook.internal.v_2

internal suspend fun MapFunctionContinuation(
    target: MediatorLiveData<Any?>,
    transform: suspend (Any?) -> Any?,
    input: Any?,
) {
    v_2.l(50)
    // This is CompanionMapContinuation plus the v_2.l call before transform.
    target.value = transform(input)
}
