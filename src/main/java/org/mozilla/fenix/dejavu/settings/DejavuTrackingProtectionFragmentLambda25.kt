/*
 * Opens the DoH settings screen through the fragment's navigation controller, using the
 * SETTINGS_SLIDE navigation options.
 */
package org.mozilla.fenix.dejavu.settings

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import org.mozilla.fenix.R

internal class DejavuTrackingProtectionFragmentLambda25(
    private val fragment: DejavuTrackingProtectionFragment
) : Function0<Unit> {
    override fun invoke() {
        // The bundle becomes the destination's arguments, with dejavu_start_on_exceptions set to
        // true.
        fragment.findNavController().navigate(
            R.id.dohSettingsFragment,
            Bundle().apply { putBoolean("dejavu_start_on_exceptions", true) },
            SETTINGS_SLIDE
        )
    }
}
