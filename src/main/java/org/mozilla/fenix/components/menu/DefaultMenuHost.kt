package org.mozilla.fenix.components.menu

import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

/** What a [MenuItemProvider] may ask of the menu's [fragment]. */
class DefaultMenuHost(private val fragment: MenuDialogFragment) {
    /** Leaves the menu for [directions]' destination. */
    fun navigate(directions: NavDirections) {
        fragment.findNavController().navigate(directions)
    }
}
