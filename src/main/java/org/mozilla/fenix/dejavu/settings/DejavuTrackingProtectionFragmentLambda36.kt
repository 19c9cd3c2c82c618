/*
 * Flips network location. The inverse of the captured enabled flag is stored in the settings and
 * passed to GeckoAppShell, and then the fragment is notified with the shared state.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableIntState
import mozilla.components.support.base.log.logger.Logger
import org.mozilla.fenix.dejavu.browser.CallsAndLocation
import org.mozilla.fenix.dejavu.browser.ProtectionSettings
import org.mozilla.geckoview.GeckoAppShell

internal class DejavuTrackingProtectionFragmentLambda36(
    private val protectionSettings: ProtectionSettings,
    private val enabled: Boolean,
    private val state: MutableIntState
) : Function0<Unit> {
    override fun invoke() {
        protectionSettings.settings.networkLocationEnabled = !enabled
        val logger: Logger = CallsAndLocation.logger
        // Gecko gets the same value that was just stored. For example, enabled true gives false in
        // both places.
        GeckoAppShell.setNetworkLocationAllowed(!enabled)
        DejavuTrackingProtectionFragment.dejavuScreenChanged(state)
    }
}
