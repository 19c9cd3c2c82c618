/*
 * Navigates from the menu dialog into the dejavu more-menu graph when invoked.
 */
package org.mozilla.fenix.nimbus

import androidx.navigation.fragment.findNavController

import org.mozilla.fenix.R
import org.mozilla.fenix.components.menu.MenuDialogFragment

class NavigateToDejavuMoreMenuAction(
    private val fragment: MenuDialogFragment
) : (() -> Unit) {
    override fun invoke() {
        // The arguments and options are null, so the graph opens with no bundle and default
        // navigation behaviour.
        fragment.findNavController().navigate(
                R.id.dejavu_more_menu_graph,
                null,
                null,
        )
    }
}
