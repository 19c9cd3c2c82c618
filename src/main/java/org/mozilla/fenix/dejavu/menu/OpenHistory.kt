/*
 * Callable that sends the History navigation action through the menu's dispatch.
 */
package org.mozilla.fenix.dejavu.menu

import org.mozilla.fenix.components.menu.store.MenuAction

internal class OpenHistory(
    private val actions: MenuActions,
) : () -> Unit {
    override fun invoke() = actions.dispatch(MenuAction.Navigate.History)
}
