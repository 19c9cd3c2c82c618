/*
 * The find-in-page click handler closes the menu through closeBy, passing a block that runs
 * findInPage for the captured tab via runPageAction.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.navigation.NavController
import kotlin.Unit
import mozilla.components.browser.state.state.TabSessionState
import org.mozilla.fenix.components.Components

internal class PageInfoCloseWithStateLambda(
    private val closer: MenuCloser,
    private val components: Components,
    private val controller: NavController,
    private val state: TabSessionState,
) : Function0<Unit> {
    override fun invoke() {
        // The tab state is fixed when this object is built, so the action targets that tab even if
        // the selection changes before the click.
        closer.closeBy { components.runPageAction(state, controller) { it.findInPage() } }
    }
}
