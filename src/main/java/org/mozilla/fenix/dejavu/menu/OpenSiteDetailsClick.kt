/*
 * Turns opening a tab's site details into a no-argument callback that can be handed to anything
 * expecting a click handler.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mozilla.components.browser.state.state.TabSessionState
import org.mozilla.fenix.components.Components

/** Opens the site details for [state] on the main dispatcher. */
internal class OpenSiteDetailsClick(
    private val components: Components,
    private val navController: NavController,
    private val state: TabSessionState,
) : () -> Unit {
    override fun invoke() {
        // Each click builds a new scope bound to the main thread.
        val mainScope = CoroutineScope(Dispatchers.Main)
        mainScope.launch {
            // openSiteDetails gets the same scope this coroutine runs in, along with the tab state
            // and the navigation controller.
            openSiteDetails(components, state, mainScope, navController)
        }
    }
}
