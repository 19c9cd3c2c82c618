/*
 * Passes the menu's context, tab and navigation controller, plus flag and lambda, to
 * ClearData.runFromPage.
 */
package org.mozilla.fenix.dejavu.menu

import org.mozilla.fenix.dejavu.browser.ClearData

internal class RunFromPage(
    private val actions: MenuActions,
    private val flag: Boolean,
    private val lambda: () -> Unit,
) : () -> Unit {
    override fun invoke() = ClearData.runFromPage(actions.context, actions.tab, actions.navController, flag, lambda)
}
