// Stand-in for the components library's session use cases: acting on a tab's engine session.
package mozilla.components.feature.session

import mozilla.components.browser.state.action.PageDisplayAction
import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.EngineSession

class SessionUseCases(private val store: BrowserStore) {
    val reload = ReloadUrlUseCase()
    val goBack = GoBackUseCase()
    val goForward = GoForwardUseCase()
    val requestDesktopSite = RequestDesktopSiteUseCase()
    val saveToPdf = SaveToPdfUseCase()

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

    inner class GoForwardUseCase {
        operator fun invoke(tabId: String? = store.state.selectedTabId) {
            session(tabId)?.goForward()
        }
    }

    /** Asks for the desktop form of the tab's pages ([enable]) or the mobile form. */
    inner class RequestDesktopSiteUseCase {
        operator fun invoke(enable: Boolean, tabId: String? = store.state.selectedTabId) {
            tabId?.let { store.dispatch(PageDisplayAction.UpdateDesktopModeAction(it, enable)) }
        }
    }

    inner class SaveToPdfUseCase {
        operator fun invoke(tabId: String? = store.state.selectedTabId) {
            session(tabId)?.requestPdfToDownload()
        }
    }
}
