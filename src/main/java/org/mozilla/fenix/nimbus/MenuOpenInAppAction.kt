/*
 * Dispatches OpenInApp to the menu dialog's store each time it is invoked, and leaves the handling
 * to that store.
 */
package org.mozilla.fenix.nimbus

import org.mozilla.fenix.components.menu.MenuDialogFragment
import org.mozilla.fenix.components.menu.store.MenuAction

/**
 * open in app
 */
class MenuOpenInAppAction(
    private val fragment: MenuDialogFragment
) : (() -> Unit) {
    override fun invoke() {
        fragment.menuStore.dispatch(
            MenuAction.OpenInApp,
        )
    }
}
