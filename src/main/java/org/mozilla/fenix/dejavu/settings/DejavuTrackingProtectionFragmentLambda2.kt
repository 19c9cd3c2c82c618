/*
 * Handles the suspected fingerprinters choice. It stores the chosen ProtectedTabs value in the
 * protection settings, then runs the fragment's tracker policy routine with the components and the
 * shared counter.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableIntState
import org.mozilla.fenix.components.Components
import org.mozilla.fenix.dejavu.browser.ProtectedTabs
import org.mozilla.fenix.dejavu.browser.ProtectionSettings

internal class DejavuTrackingProtectionFragmentLambda2(private val protectionSettings: ProtectionSettings, private val components: Components, private val dejavuContext: MutableIntState) : Function1<ProtectedTabs, Unit>
{
    override fun invoke(it: ProtectedTabs)
    {
        protectionSettings.setSuspectedFingerprinters(it)
        // This runs after the setting is stored, so the policy sees the new value.
        DejavuTrackingProtectionFragment.dejavuScreenApplyTrackerPolicy(components, dejavuContext)
    }
}
