/*
 * Toggles the redirect-trackers preference by writing the Boolean under its key, then reapplies
 * the tracker policy with the components and shared state.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableIntState
import org.mozilla.fenix.R
import org.mozilla.fenix.components.Components
import org.mozilla.fenix.dejavu.browser.ProtectionSettings

internal class DejavuTrackingProtectionFragmentLambda3(
    private val settings: ProtectionSettings,
    private val components: Components,
    private val state: MutableIntState
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        // Uses the redirect-trackers key, so this toggle differs from the cryptominer one only in
        // which preference it writes.
        settings.putBoolean(R.string.pref_key_tracking_protection_redirect_trackers, value)
        DejavuTrackingProtectionFragment.dejavuScreenApplyTrackerPolicy(components, state)
    }
}
