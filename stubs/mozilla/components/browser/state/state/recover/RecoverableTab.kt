// Stand-in for the components library's recoverable (closed, restorable) tab.
package mozilla.components.browser.state.state.recover

import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.concept.engine.EngineSessionState

/** What is kept of a closed tab to open it again. */
data class TabState(
    val id: String,
    val url: String,
    val parentId: String? = null,
    val title: String = "",
    val contextId: String? = null,
    val private: Boolean = false,
    val lastAccess: Long = 0,
    val createdAt: Long = 0,
)

data class RecoverableTab(
    val engineSessionState: EngineSessionState?,
    val state: TabState,
)

fun TabSessionState.toRecoverableTab(): RecoverableTab = RecoverableTab(
    engineState.engineSessionState,
    TabState(id, content.url, parentId, content.title, contextId, content.private, lastAccess, createdAt),
)
