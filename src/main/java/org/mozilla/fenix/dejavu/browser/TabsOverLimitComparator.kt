/*
 * Sorts tabs oldest first, the reverse of TabsForMemoryComparator, by the latest of last access,
 * creation time and lastShown, which counts as 0 when absent. For example, activities 500 and 900
 * put 500 first.
 */
package org.mozilla.fenix.dejavu.browser

import mozilla.components.browser.state.state.TabSessionState
import java.util.Comparator
import java.util.concurrent.ConcurrentHashMap

class TabsOverLimitComparator(private val lastShown: ConcurrentHashMap<String, Long>) :
    Comparator<TabSessionState> {
    override fun compare(
        p0: TabSessionState,
        p1: TabSessionState
    ): Int {
        val p0LastActivity = maxOf(p0.lastAccess, p0.createdAt, lastShown[p0.id] ?: 0L)
        val p1LastActivity = maxOf(p1.lastAccess, p1.createdAt, lastShown[p1.id] ?: 0L)
        return p0LastActivity.compareTo(p1LastActivity)
    }
}
