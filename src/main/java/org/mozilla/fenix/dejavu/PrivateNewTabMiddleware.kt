package org.mozilla.fenix.dejavu

import android.os.SystemClock
import mozilla.components.browser.state.action.BrowserAction
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.lib.state.Store

/**
 * For a tab added by a user action (no `contextId`, not private, no parent, no
 * engine session, source in [userSources]): if a non-expired
 * [NewTabContainerChoice] asks for a private tab, the choice is consumed and
 * the tab is added private, with its content title cleared. Every other action passes
 * through unchanged.
 */
class PrivateNewTabMiddleware : (Store<BrowserState, BrowserAction>, (BrowserAction) -> Unit, BrowserAction) -> Unit {
    override fun invoke(
        store: Store<BrowserState, BrowserAction>,
        next: (BrowserAction) -> Unit,
        action: BrowserAction,
    ) {
        if (action !is TabListAction.AddTabAction) {
            next(action)
            return
        }
        val tab = action.tab
        // All five conditions must hold. Tabs with a container, a parent, an engine session or the
        // private flag pass through unchanged.
        val isUserLoadAdd = tab.contextId == null && !tab.content.private && tab.parentId == null &&
            tab.engineState.engineSession == null && tab.source in userSources
        if (!isUserLoadAdd) {
            next(action); return
        }

        // Honor the pending choice only while it hasn't expired; otherwise
        // leave the add untouched.
        val pending = NewTabContainerChoice.choice
        // An expired choice is ignored but not cleared here.
        val fresh = pending?.takeIf { SystemClock.elapsedRealtime() < it.expiresAt }
        // A choice with private_ false is neither applied nor cleared by this middleware.
        if (fresh?.private_ == true) {
            // Cleared before forwarding, so a later add cannot consume the same choice again.
            NewTabContainerChoice.choice = null // consumed

            val cleared = action.tab.copy(content = action.tab.content.copy(private = true, title = ""))
            // The select flag is kept; only the private flag and the title change.
            next(TabListAction.AddTabAction(cleared, action.select))
        } else {
            next(action)
        }
    }
}
