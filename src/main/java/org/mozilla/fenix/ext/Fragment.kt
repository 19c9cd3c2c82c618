package org.mozilla.fenix.ext

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import org.mozilla.fenix.components.Components

val Fragment.requireComponents: Components
    get() = requireContext().components

/**
 * Navigates with [directions] only while the current destination is [id] (or whatever it is, when
 * [id] is null), so a double tap doesn't navigate twice.
 */
fun NavController.nav(@IdRes id: Int?, directions: NavDirections, options: NavOptions? = null) {
    if (id == null || currentDestination?.id == id) {
        navigate(directions, options)
    }
}

fun Fragment.nav(@IdRes id: Int?, directions: NavDirections, options: NavOptions? = null) =
    findNavController().nav(id, directions, options)

/**
 * Shows the activity's toolbar with [title], for screens that have one.
 */
fun Fragment.showToolbar(title: String) {
    (requireActivity() as AppCompatActivity).supportActionBar?.apply {
        this.title = title
        show()
    }
}

fun Fragment.hideToolbar() {
    (requireActivity() as AppCompatActivity).supportActionBar?.hide()
}
