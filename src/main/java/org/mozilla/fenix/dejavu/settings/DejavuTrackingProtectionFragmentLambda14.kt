/*
 * Opens the site permissions screen through this fragment's nav controller, passing no arguments
 * and SETTINGS_SLIDE as the navigation options.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.navigation.fragment.findNavController
import org.mozilla.fenix.R

internal class DejavuTrackingProtectionFragmentLambda14(private val fragment: DejavuTrackingProtectionFragment) : Function0<Unit>
{
    override fun invoke()
    {
        val navController = fragment.findNavController()
        navController.navigate(R.id.sitePermissionsFragment,
            null, SETTINGS_SLIDE)
    }
}
