package org.mozilla.fenix.perf

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/**
 * How many times the app has blocked a thread on a coroutine, each a cost to its performance.
 */
val runBlockingCount = AtomicInteger()

/**
 * [runBlocking] that counts itself in [runBlockingCount].
 */
fun <T> runBlockingIncrement(action: suspend CoroutineScope.() -> T): T {
    runBlockingCount.incrementAndGet()
    return runBlocking(block = action)
}
