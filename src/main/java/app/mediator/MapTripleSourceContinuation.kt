package app.mediator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.facebook.internal.v_2

internal suspend fun MapTripleSourceContinuation(
    target: MediatorLiveData<Any?>,
    transform: suspend (Any?, Any?, Any?) -> Any?,
    input: Any?,
    source1: LiveData<Any?>,
    source2: LiveData<Any?>,
) {
    v_2.l(50)
    // Both sources are read after v_2.l returns. A source never set yields null.
    val value1 = source1.value
    val value2 = source2.value
    target.value = transform(input, value1, value2)
}
