package org.mozilla.fenix.dejavu

import org.mozilla.fenix.dejavu.containers.ContainerPick

/**
 * One-shot pending choice for the next new tab: the picked container, whether
 * the tab should be private, and when the choice expires (in
 * `SystemClock.elapsedRealtime()` time). [PrivateNewTabMiddleware] consumes it
 * for tabs added from [userSources].
 */
object NewTabContainerChoice {
    class Choice(val pick: ContainerPick?, val private_: Boolean, val expiresAt: Long)

    /**
     * Volatile, so a choice written on one thread is visible to the middleware reading it on
     * another.
     */
    @Volatile
    var choice: Choice? = null

}
