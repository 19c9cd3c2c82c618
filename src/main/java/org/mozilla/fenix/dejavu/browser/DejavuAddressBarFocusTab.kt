/*
 * Focuses the captured tab in the split screen by its id, passing an empty completion callback.
 */
package org.mozilla.fenix.dejavu.browser

import android.content.Context
import mozilla.components.browser.state.state.TabSessionState

/** Focuses [tab] in the split screen. */
internal class DejavuAddressBarFocusTab(
    private val context: Context,
    private val tab: TabSessionState,
) : () -> Unit {
    override fun invoke() {
        SplitScreen.focus(context, tab.id) {}
    }
}
