/*
 * Lazily generates values from a seed function and a step that maps each value to the next,
 * stopping at the first null; each iterator restarts from the seed.
 */
package app.sequence

internal class GeneratorSequence<T : Any>(
    private val getInitialValue: () -> T?,
    private val getNextValue: (T) -> T?
) :
    Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var nextItem: T? = null
        // nextState: -2 before the first value, -1 for next value not computed, 0 for done, 1 for value ready
        var nextState: Int = -2

        private fun calcNext() {
            nextItem = if (nextState == -2) getInitialValue() else getNextValue(nextItem!!)
            nextState = if (nextItem == null) 0 else 1
        }

        override fun next(): T {
            // Repeated hasNext calls compute at most once. next then sets the state to -1, so the
            // following value is derived from this one.
            if (nextState < 0) calcNext()

            if (nextState == 0) throw NoSuchElementException()
            val result = nextItem as T
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState < 0) calcNext()
            return nextState == 1
        }
    }
}
