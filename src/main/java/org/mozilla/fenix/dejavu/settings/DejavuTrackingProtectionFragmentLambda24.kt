/*
 * Handles a Boolean toggle by choosing a DoH protection level for the provider captured at
 * construction, then passing the shared state to dejavuScreenChanged on the fragment.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableIntState
import org.mozilla.fenix.settings.doh.DefaultDohSettingsProvider
import org.mozilla.fenix.settings.doh.ProtectionLevel
import org.mozilla.fenix.settings.doh.Provider

internal class DejavuTrackingProtectionFragmentLambda24(
    private val provider: Provider,
    z: Boolean,
    private val settingsProvider: DefaultDohSettingsProvider,
    private val state: MutableIntState
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        // The toggle only ever picks one of two levels: true sets ProtectionLevel.Max and false
        // sets ProtectionLevel.Increased.
        if (value) {
            settingsProvider.setProtectionLevel(ProtectionLevel.Max, provider)
        } else {
            settingsProvider.setProtectionLevel(ProtectionLevel.Increased, provider)
        }
        DejavuTrackingProtectionFragment.dejavuScreenChanged(state)
    }
}
