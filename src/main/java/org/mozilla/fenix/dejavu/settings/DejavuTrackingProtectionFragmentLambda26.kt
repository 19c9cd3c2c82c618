/*
 * Applies a new ProtectedTabs choice for tracking content. The value is stored in
 * ProtectionSettings first, and then dejavuScreenApplyTrackerPolicy runs with the components and
 * shared state.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableIntState
import org.mozilla.fenix.components.Components
import org.mozilla.fenix.dejavu.browser.ProtectedTabs
import org.mozilla.fenix.dejavu.browser.ProtectionSettings

internal class DejavuTrackingProtectionFragmentLambda26(
    private val settings: ProtectionSettings,
    private val components: Components,
    private val state: MutableIntState
) : Function1<ProtectedTabs, Unit> {
    override fun invoke(value: ProtectedTabs) {
        settings.setTrackingContent(value)
        // This runs after the setter, so anything it reads from settings already holds the new
        // value.
        DejavuTrackingProtectionFragment.dejavuScreenApplyTrackerPolicy(components, state)
    }
}
