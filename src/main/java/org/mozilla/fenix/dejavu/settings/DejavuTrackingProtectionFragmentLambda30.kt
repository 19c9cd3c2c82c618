/*
 * Applies a SiteFixes value captured at construction by storing it in ProtectionSettings and then
 * reapplying the tracker policy.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableIntState
import org.mozilla.fenix.components.Components
import org.mozilla.fenix.dejavu.browser.ProtectionSettings
import org.mozilla.fenix.dejavu.browser.SiteFixes

internal class DejavuTrackingProtectionFragmentLambda30(
    private val settings: ProtectionSettings,
    private val fixes: SiteFixes,
    private val components: Components,
    private val state: MutableIntState
) : Function0<Unit> {
    override fun invoke() {
        // Because fixes is fixed at construction and the action takes no argument, invoking the
        // same instance again reapplies the same value.
        settings.setSiteFixes(fixes)
        DejavuTrackingProtectionFragment.dejavuScreenApplyTrackerPolicy(components, state)
    }
}
