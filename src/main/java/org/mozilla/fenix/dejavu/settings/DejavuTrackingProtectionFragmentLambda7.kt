/*
 * Navigates from the fragment to the tracking protection exceptions screen with no arguments,
 * using the SETTINGS_SLIDE navigation options.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.navigation.fragment.findNavController
import org.mozilla.fenix.R

internal class DejavuTrackingProtectionFragmentLambda7(
    private val fragment: DejavuTrackingProtectionFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.findNavController().navigate(R.id.action_global_trackingProtectionExceptionsFragment, null, SETTINGS_SLIDE)
    }
}
