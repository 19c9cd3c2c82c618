package org.mozilla.fenix.dejavu.browser

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.ConcurrentHashMap
import mozilla.components.browser.state.action.EngineAction
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.browser.state.store.BrowserStore
import org.mozilla.fenix.dejavu.settings.DejavuSettings

/**
 * Puts tabs to sleep, once a minute: the [TabSleep.sleepable] tabs idle for the set minutes lose
 * their engine session, and so do the least recently used ones while more tabs than the set limit
 * are awake. The selected tab and the shown split's tabs count as shown now.
 */
internal object TabSleepScheduler {
    /** The clock that idle time is measured on; tests set their own. */
    internal var clock: () -> Long = System::currentTimeMillis

    /** When each tab was last shown. */
    private val lastShown = ConcurrentHashMap<String, Long>()

    private const val CHECK_INTERVAL_MS = 60_000L

    fun start(context: Context, store: BrowserStore) {
        val settings = DejavuSettings[context]
        val handler = Handler(Looper.getMainLooper())
        handler.post(
            object : Runnable {
                override fun run() {
                    sleepIdleTabs(store, settings.tabSleepMinutes.value, settings.awakeTabLimit.value)
                    handler.postDelayed(this, CHECK_INTERVAL_MS)
                }
            },
        )
    }

    private fun lastActivity(tab: TabSessionState) = maxOf(tab.lastAccess, tab.createdAt, lastShown[tab.id] ?: 0L)

    /** Sleeps the tabs idle for [minutes] (0: never), then the oldest beyond [awakeLimit] awake tabs (0: no limit). */
    fun sleepIdleTabs(store: BrowserStore, minutes: Int, awakeLimit: Int) {
        val state = store.state
        val now = clock()
        val shown = listOfNotNull(state.selectedTabId) + SplitScreen.shown?.tabIds.orEmpty()
        shown.forEach { lastShown[it] = now }
        val sleepable = TabSleep.sleepable(state, shown.toSet())
        val idle = if (minutes > 0) sleepable.filter { now - lastActivity(it) >= minutes * 60_000L } else emptyList()
        val awake = state.tabs.count { it.engineState.engineSession != null } - idle.size
        val overLimit = if (awakeLimit in 1 until awake) {
            (sleepable - idle.toSet()).sortedWith(TabsOverLimitComparator(lastShown)).take(awake - awakeLimit)
        } else {
            emptyList()
        }
        (idle + overLimit).forEach { store.dispatch(EngineAction.SuspendEngineSessionAction(it.id)) }
    }
}
