package org.mozilla.fenix.dejavu

import java.util.concurrent.ConcurrentHashMap

/**
 * Tracks tab IDs that were closed silently. [SilentlyClosedTabsMiddleware]
 * keeps these tabs out of the recoverable (closed) tabs.
 *
 * Uses a thread-safe set so it can be accessed from several threads.
 */
object SilentlyClosedTabs {
    val tabIds = ConcurrentHashMap.newKeySet<String>()

    /**
     * Adding an id a second time has no effect, because this is a set.
     */
    fun add(tabId: String) {
        tabIds.add(tabId)
    }

}
