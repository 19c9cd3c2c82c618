/*
 * Toggles the custom cryptominer blocking preference by writing the Boolean under its preference
 * key, then reapplies the tracker policy.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableIntState
import org.mozilla.fenix.R
import org.mozilla.fenix.components.Components
import org.mozilla.fenix.dejavu.browser.ProtectionSettings

internal class DejavuTrackingProtectionFragmentLambda28(
    private val settings: ProtectionSettings,
    private val components: Components,
    private val state: MutableIntState
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        // The write happens before the policy call, in the same order the other tracker toggles
        // use.
        settings.putBoolean(R.string.pref_key_tracking_protection_custom_cryptominers, value)
        DejavuTrackingProtectionFragment.dejavuScreenApplyTrackerPolicy(components, state)
    }
}
