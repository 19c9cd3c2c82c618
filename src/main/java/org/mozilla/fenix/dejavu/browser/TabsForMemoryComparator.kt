/*
 * Sorts tabs most recent first by the latest of last access, creation time and the lastShown
 * entry, which counts as 0 when absent. For example, activities 500 and 900 put 900 first.
 */
package org.mozilla.fenix.dejavu.browser

import mozilla.components.browser.state.state.TabSessionState
import java.util.Comparator
import java.util.concurrent.ConcurrentHashMap

class TabsForMemoryComparator(private val lastShown: ConcurrentHashMap<String, Long>) :
    Comparator<TabSessionState> {
    override fun compare(
        p0: TabSessionState,
        p1: TabSessionState
    ): Int {
        val p1LastActivity = maxOf(p1.lastAccess, p1.createdAt, lastShown[p1.id] ?: 0L)
        val p0LastActivity = maxOf(p0.lastAccess, p0.createdAt, lastShown[p0.id] ?: 0L)
        return p1LastActivity.compareTo(p0LastActivity)
    }
}
