/*
 * A suspending drag-stop handler that passes the release velocity to swipeUp.release and suspends
 * until that call returns.
 */
package org.mozilla.fenix.dejavu.menu

import kotlinx.coroutines.CoroutineScope

internal class SwipeUpRelease(
    private val swipeUp: SwipeUpToDismiss,
) : suspend (CoroutineScope, Float) -> kotlin.Unit {
    override suspend fun invoke(
        scope: CoroutineScope,
        velocity: Float,
    ) {
        swipeUp.release(velocity)
    }
}
