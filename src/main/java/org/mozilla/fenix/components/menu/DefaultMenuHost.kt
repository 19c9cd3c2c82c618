package org.mozilla.fenix.components.menu

import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

/** What a [MenuItemProvider] may ask of the menu's [fragment]. */
class DefaultMenuHost(private val fragment: MenuDialogFragment) {
    /** Leaves the menu for [directions]' destination; one the navigation graph doesn't hold yet is not opened. */
    fun navigate(directions: NavDirections) {
        val controller = fragment.findNavController()
        if (controller.currentDestination?.getAction(directions.actionId) != null) controller.navigate(directions)
    }
}
