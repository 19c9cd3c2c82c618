/*
 * Runs one of two actions chosen by classId. It either navigates from the home fragment to the
 * turn-on-sync screen with the new-user onboarding entry point, or reads an Offset from a Compose
 * State.
 */
package org.mozilla.fenix.home

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.navigation.fragment.findNavController
import org.mozilla.fenix.NavGraphDirections
import org.mozilla.fenix.R
import org.mozilla.fenix.components.accounts.FenixFxAEntryPoint
import org.mozilla.fenix.ext.nav

class HomeFragmentExternalSyntheticLambda28(
    private val target: Any,
    private val classId: Byte
) : () -> Any? {
    override fun invoke(): Any? {
        when (classId.toInt()) {
            // R.id.homeFragment is passed to nav as its first argument, together with the sync
            // directions.
            0 -> {
                (target as HomeFragment).findNavController().nav(
                    R.id.homeFragment,
                    NavGraphDirections.actionGlobalTurnOnSync(FenixFxAEntryPoint.NewUserOnboarding),
                    null,
                )
                return Unit
            }
            else -> {
                // A State holding anything other than an Offset throws ClassCastException here.
                val offset = (target as State<*>).value as Offset
                return offset
            }
        }
    }
}
