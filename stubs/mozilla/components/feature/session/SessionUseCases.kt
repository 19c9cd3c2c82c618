// Stand-in for the components library's session use cases: acting on a tab's engine session.
package mozilla.components.feature.session

import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.EngineSession

class SessionUseCases(private val store: BrowserStore) {
    val reload = ReloadUrlUseCase()
    val goBack = GoBackUseCase()

    /** The engine session of [tabId] (default: the selected tab), if it has one. */
    private fun session(tabId: String?): EngineSession? = tabId?.let { store.state.findTab(it) }?.engineState?.engineSession

    inner class ReloadUrlUseCase {
        operator fun invoke(tabId: String? = store.state.selectedTabId) {
            session(tabId)?.reload()
        }
    }

    inner class GoBackUseCase {
        operator fun invoke(tabId: String? = store.state.selectedTabId) {
            session(tabId)?.goBack()
        }
    }
}
