// Stand-in for the components library's storage of recently closed tabs: here only the engine
// states of closed tabs, kept in memory by tab id.
package mozilla.components.feature.recentlyclosed

import java.util.concurrent.ConcurrentHashMap
import mozilla.components.concept.engine.EngineSessionState

class RecentlyClosedTabsStorage {
    /** The engine states of closed tabs, read back when a tab is reopened. */
    val engineStateStorage = EngineStateStorage()

    class EngineStateStorage {
        private val states = ConcurrentHashMap<String, EngineSessionState>()

        suspend fun write(uuid: String, state: EngineSessionState) {
            states[uuid] = state
        }

        suspend fun read(uuid: String): EngineSessionState? = states[uuid]
    }
}
