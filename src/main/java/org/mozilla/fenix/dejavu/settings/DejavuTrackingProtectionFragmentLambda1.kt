/*
 * Handles the custom fingerprinters toggle. It stores the new boolean under that preference key,
 * then runs the fragment's tracker policy routine with the app components and the shared counter.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableIntState
import org.mozilla.fenix.R
import org.mozilla.fenix.components.Components
import org.mozilla.fenix.dejavu.browser.ProtectionSettings

internal class DejavuTrackingProtectionFragmentLambda1(private val protectionSettings: ProtectionSettings, private val components: Components, private val dejavuContext: MutableIntState) : Function1<Boolean, Unit>
{
    override fun invoke(it: Boolean)
    {
        // The write comes before the policy call.
        protectionSettings.putBoolean(R.string.pref_key_tracking_protection_custom_fingerprinters, it)
        DejavuTrackingProtectionFragment.dejavuScreenApplyTrackerPolicy(components, dejavuContext)
    }
}
