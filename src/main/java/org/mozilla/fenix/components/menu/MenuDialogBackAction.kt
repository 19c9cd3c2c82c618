package org.mozilla.fenix.components.menu

import androidx.activity.ComponentDialog
import org.mozilla.fenix.dejavu.menu.DejavuMenu

/**
 * An invokable on [MenuDialogFragment] that presses back on the floating menu [ComponentDialog],
 * or dismisses the fragment when its dialog is not a floating menu dialog.
 *
 * @property menuDialogFragment The menu dialog fragment to get the current dialog from.
 */
private class MenuDialogBackAction(
    private val menuDialogFragment: MenuDialogFragment,
) : () -> Unit {
    override fun invoke() {
        // The safe cast gives null both when there is no dialog and when the dialog is of another
        // type.
        val floatingDialog = menuDialogFragment.dialog as? DejavuMenu.FloatingMenuDialog
        if (floatingDialog == null) {
            menuDialogFragment.dismiss()
        } else {
            // This goes through the dispatcher so that any enabled back callbacks run first
            // instead of the dialog being dismissed directly.
            floatingDialog.onBackPressedDispatcher.onBackPressed()
        }
    }
}

/**
 * A lambda that calls the back button on the floating menu [ComponentDialog], or dismisses
 * the fragment when there is none.
 */
internal val MenuDialogFragment.onBackPressed: () -> Unit
    get() = MenuDialogBackAction(this)
