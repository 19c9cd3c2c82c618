/*
 * Toggles blocking of cross-site cookies. The Boolean is written to
 * ProtectionSettings.blockCrossSiteCookies, and the tracker policy is then reapplied through the
 * fragment with the shared components and state.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableIntState
import org.mozilla.fenix.components.Components
import org.mozilla.fenix.dejavu.browser.ProtectionSettings

internal class DejavuTrackingProtectionFragmentLambda27(
    private val settings: ProtectionSettings,
    private val components: Components,
    private val state: MutableIntState
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        settings.blockCrossSiteCookies = value
        DejavuTrackingProtectionFragment.dejavuScreenApplyTrackerPolicy(components, state)
    }
}
