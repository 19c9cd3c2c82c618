/*
 * Turns DNS over HTTPS off by setting the Off level with a null provider, then reports a screen
 * change.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableIntState
import org.mozilla.fenix.settings.doh.DefaultDohSettingsProvider
import org.mozilla.fenix.settings.doh.ProtectionLevel

internal class DejavuTrackingProtectionFragmentLambda23(max: Boolean, private val provider: DefaultDohSettingsProvider, private val dejavuContext: MutableIntState) : Function0<Unit>
{
    override fun invoke()
    {
        // Off is set no matter what max holds.
        provider.setProtectionLevel(ProtectionLevel.Off, null)
        DejavuTrackingProtectionFragment.dejavuScreenChanged(dejavuContext)
    }
}
