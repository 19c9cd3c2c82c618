/*
 * The copy-link click handler runs the COPY_LINK tab action on the captured tab, then closes the
 * menu.
 */
package org.mozilla.fenix.dejavu.menu

import android.content.Context
import androidx.navigation.NavController
import kotlin.Unit
import mozilla.components.browser.state.state.TabSessionState
import org.mozilla.fenix.dejavu.actions.TabAction

internal class PageInfoCopyLinkLambda(
    private val context: Context,
    private val controller: NavController,
    private val state: TabSessionState,
    private val closer: MenuCloser,
) : Function0<Unit> {
    override fun invoke() {
        runOnShownTab(TabAction.COPY_LINK, context, controller, state)
        // Close is called only after the action has been started, and it is given an empty block,
        // so no further work follows closing.
        closer.close {}
    }
}
