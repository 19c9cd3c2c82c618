// Stand-in for the components library's engine middleware: creates a tab's engine session through
// the engine when asked, links it to the tab and turns what the session reports into content actions.
package mozilla.components.browser.state.engine

import mozilla.components.browser.state.action.BrowserAction
import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.action.EngineAction
import mozilla.components.browser.state.action.TrackingProtectionAction
import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.SecurityInfo
import mozilla.components.concept.engine.Engine
import mozilla.components.concept.engine.EngineSession
import mozilla.components.concept.engine.HitResult
import mozilla.components.lib.state.Middleware
import mozilla.components.lib.state.Store

object EngineMiddleware {
    /** [engine] is asked for only when a session is created, so the engine may itself use the store. */
    fun create(engine: () -> Engine): List<Middleware<BrowserState, BrowserAction>> = listOf(
        { store, next, action ->
            next(action)
            if (action is EngineAction.CreateEngineSessionAction) createSession(store, engine(), action.tabId)
        },
    )

    private fun createSession(store: Store<BrowserState, BrowserAction>, engine: Engine, tabId: String) {
        val tab = store.state.findTab(tabId) ?: return
        if (tab.engineState.engineSession != null) return
        val session = engine.createSession(tab.content.private, tab.contextId)
        // Only these seven reports reach the store; unlike the library's observer, title and
        // progress changes dispatch nothing.
        session.register(
            object : EngineSession.Observer {
                override fun onLocationChange(url: String) = store.dispatch(ContentAction.UpdateUrlAction(tabId, url))
                override fun onLoadingStateChange(loading: Boolean) = store.dispatch(ContentAction.UpdateLoadingStateAction(tabId, loading))
                override fun onFirstContentfulPaint() = store.dispatch(ContentAction.UpdateFirstContentfulPaintStateAction(tabId, true))
                override fun onNavigationStateChange(canGoBack: Boolean, canGoForward: Boolean) =
                    store.dispatch(ContentAction.UpdateNavigationStateAction(tabId, canGoBack, canGoForward))
                override fun onSecurityChange(secure: Boolean) = store.dispatch(ContentAction.UpdateSecurityInfoAction(tabId, SecurityInfo(isSecure = secure)))
                override fun onTrackerBlockingEnabledChange(enabled: Boolean) = store.dispatch(TrackingProtectionAction.ToggleAction(tabId, enabled))
                override fun onLongPress(hitResult: HitResult) = store.dispatch(ContentAction.UpdateHitResultAction(tabId, hitResult))
            },
        )
        store.dispatch(EngineAction.LinkEngineSessionAction(tabId, session))
        // Unlike the library, any saved engine session state is not restored into the new session;
        // only the address is loaded.
        session.loadUrl(tab.content.url)
    }
}
