/*
 * Selects a built-in DNS over HTTPS provider.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableIntState
import org.mozilla.fenix.settings.doh.DefaultDohSettingsProvider
import org.mozilla.fenix.settings.doh.ProtectionLevel
import org.mozilla.fenix.settings.doh.Provider

internal class DejavuTrackingProtectionFragmentLambda21(private val builtIn: Provider.BuiltIn, private val max: Boolean, private val provider: DefaultDohSettingsProvider, private val dejavuContext: MutableIntState) : Function0<Unit>
{
    override fun invoke()
    {
        // The level is Max when max is true and Increased otherwise. The same built-in provider is
        // passed in both cases, and a screen change is reported afterward.
        if (max) provider.setProtectionLevel(ProtectionLevel.Max, builtIn)
        else provider.setProtectionLevel(ProtectionLevel.Increased, builtIn)
        DejavuTrackingProtectionFragment.dejavuScreenChanged(dejavuContext)
    }
}
