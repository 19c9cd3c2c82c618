package org.mozilla.fenix.dejavu.home

import mozilla.components.browser.state.state.SessionState

/**
 * Maps a tab to its content's prompt requests and loading flag, each null when the tab is missing.
 */
internal class RowMotionsCompanionLambda : (Any?) -> Any {
    override fun invoke(selected: Any?): Any {
        // A null argument gives a null tab. Any value other than a SessionState throws here.
        val tab = selected as SessionState?
        return arrayOf(tab?.content?.promptRequests, tab?.content?.loading)
    }
}
