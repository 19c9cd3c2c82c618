// Stand-in for the web engine's GeckoResult: a value or an error that arrives later, with
// listeners chained on it.
package org.mozilla.geckoview

open class GeckoResult<T> {
    fun interface OnValueListener<V, W> {
        fun onValue(value: V?): GeckoResult<W>?
    }

    fun interface OnExceptionListener<W> {
        fun onException(exception: Throwable): GeckoResult<W>?
    }

    private var done = false
    private var value: T? = null
    private var error: Throwable? = null
    private val waiting = mutableListOf<() -> Unit>()

    fun complete(value: T?) = finish { this.value = value }

    fun completeExceptionally(exception: Throwable) = finish { error = exception }

    private fun finish(set: () -> Unit) {
        val run = synchronized(this) {
            check(!done) { "already completed" }
            set()
            done = true
            waiting.toList().also { waiting.clear() }
        }
        run.forEach { it() }
    }

    private fun whenDone(block: () -> Unit) {
        val now = synchronized(this) { done.also { if (!it) waiting.add(block) } }
        if (now) block()
    }

    /**
     * Calls [valueListener] with the value, or [exceptionListener] with the error, once known; the
     * returned result follows the one that the listener returns (null completes it with null).
     */
    fun <R> then(valueListener: OnValueListener<T, R>, exceptionListener: OnExceptionListener<R>): GeckoResult<R> {
        val next = GeckoResult<R>()
        whenDone {
            try {
                val error = error
                val follow = if (error == null) valueListener.onValue(value) else exceptionListener.onException(error)
                if (follow == null) {
                    next.complete(null)
                } else {
                    follow.whenDone { follow.error?.let { next.completeExceptionally(it) } ?: next.complete(follow.value) }
                }
            } catch (e: Throwable) {
                next.completeExceptionally(e)
            }
        }
        return next
    }
}
