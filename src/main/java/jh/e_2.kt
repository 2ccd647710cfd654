/*
 * Creates a Handler whose messages are asynchronous, meaning synchronization barriers do not hold
 * them back. On API 28 and later it calls Handler.createAsync by reflection; below that it tries
 * the three-argument constructor with async set to true, and falls back to a plain Handler. The
 * object's init wraps the main-looper handler as a coroutine dispatcher and swallows any failure.
 */
package jh

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.android.asCoroutineDispatcher

object e_2 {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Builds the main-thread dispatcher; a failure yields null instead of throwing.
        runCatching { a(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()
    }

    @VisibleForTesting
    @JvmStatic
    fun a(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= 28) {
            val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            val any = method.invoke(null, looper)
            any as Handler
        } else {
            try {
                val constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.java
                )
                constructor.newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                Handler(looper)
            }
        }
    }
}
