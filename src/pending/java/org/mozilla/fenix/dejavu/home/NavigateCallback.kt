/*
 * A no-argument callback that navigates the interactor's nav controller to fixed directions when
 * invoked.
 */
package org.mozilla.fenix.dejavu.home

import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

class NavigateCallback(
    private val interactor: DefaultDejavuHomeInteractor,
    private val directions: NavDirections,
) : () -> Unit {
    override fun invoke() {
        // Passes NavOptions from an empty builder, so no options are set.
        interactor.navController.navigate(
            directions,
            NavOptions.Builder().build(),
        )
    }
}
