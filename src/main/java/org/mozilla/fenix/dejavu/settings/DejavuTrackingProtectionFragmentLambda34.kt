/*
 * Flips the direct call connections setting. It stores the inverse of the captured enabled flag,
 * applies the same value to the engine through CallsAndLocation, and then notifies the fragment.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableIntState
import mozilla.components.concept.engine.Engine
import org.mozilla.fenix.dejavu.browser.CallsAndLocation
import org.mozilla.fenix.dejavu.browser.ProtectionSettings

internal class DejavuTrackingProtectionFragmentLambda34(
    private val protectionSettings: ProtectionSettings,
    private val enabled: Boolean,
    private val engine: Engine,
    private val state: MutableIntState
) : Function0<Unit> {
    override fun invoke() {
        // enabled holds its value from construction. For example, true makes both writes false,
        // and a later invoke on the same instance writes false again.
        protectionSettings.settings.directCallConnections = !enabled
        CallsAndLocation.applyDirectConnections(engine, !enabled)
        DejavuTrackingProtectionFragment.dejavuScreenChanged(state)
    }
}
