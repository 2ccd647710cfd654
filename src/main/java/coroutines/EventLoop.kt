package coroutines

import app.video.AppUtils
import kotlinx.coroutines.internal.ArrayQueue

internal abstract class EventLoop : CoroutineDispatcher() {
    /**
     * Packs the uses of this loop in a single long value: unconfined uses are counted
     * in the upper 32 bits, all other uses in the lower 32 bits.
     */
    var useCount: Long = 0L

    /**
     * Tasks queued on this loop; created on the first [enqueue].
     */
    var queue: ArrayQueue<DispatchedTask<*>>? = null

    // Set once the loop is used outside the unconfined mode; the loop is then shut down
    // as soon as its use count drops to zero.
    internal var shutdownRequested = false

    final override fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        AppUtils.checkParallelism(parallelism)
        return this
    }

    public fun isUnconfinedLoopActive(): Boolean = useCount >= useCountDelta(unconfined = true)

    fun useCountDelta(unconfined: Boolean) = if (unconfined) 0x1_0000_0000L else 1L

    /**
     * Adds a use of this loop; a use outside the unconfined mode also requests shutdown
     * once all uses are released.
     */
    internal fun incrementUseCount(unconfined: Boolean) {
        useCount += useCountDelta(unconfined)
        if (!unconfined) shutdownRequested = true
    }

    /**
     * Releases a use of this loop and shuts it down if that was the last use
     * and shutdown was requested.
     */
    internal fun decrementUseCount(unconfined: Boolean) {
        useCount -= useCountDelta(unconfined)
        if (useCount > 0) return
        if (shutdownRequested) shutdown()
    }

    /**
     * Runs the next queued task, if any.
     * Returns `0` when a task was run and [Long.MAX_VALUE] when the queue is empty.
     */
    internal open fun nextTime(): Long {
        if (!processNextTask()) return Long.MAX_VALUE
        return 0
    }

    open fun shutdown() {}

    internal fun enqueue(task: DispatchedTask<*>) {
        val queue = queue ?: ArrayQueue<DispatchedTask<*>>().also { queue = it }
        queue.addLast(task)
    }

    // Takes the first queued task and runs it; false when nothing is queued.
    internal fun processNextTask(): Boolean {
        val queue = queue ?: return false
        val task = queue.removeFirstOrNull() ?: return false
        task.run()
        return true
    }

    companion object {
        const val DEFAULT_USE_COUNT = 0
    }
}
