/*
 * Dispatches MoveToNonPrivateTab to the menu dialog's store each time it is invoked, and leaves
 * the handling to that store.
 */
package org.mozilla.fenix.nimbus

import org.mozilla.fenix.components.menu.MenuDialogFragment
import org.mozilla.fenix.components.menu.store.MenuAction

/**
 * move to non private tab
 */
class MenuMoveToNonPrivateTabAction(
    private val fragment: MenuDialogFragment
) : (() -> Unit) {
    override fun invoke() {
        fragment.menuStore.dispatch(
            MenuAction.MoveToNonPrivateTab,
        )
    }
}
