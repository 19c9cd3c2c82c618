/*
 * Called with the address typed into the custom DNS dialog. It hides the dialog, then sets the DNS
 * over HTTPS protection level with a custom provider built from that string.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import org.mozilla.fenix.settings.doh.DefaultDohSettingsProvider
import org.mozilla.fenix.settings.doh.ProtectionLevel
import org.mozilla.fenix.settings.doh.Provider

internal class DejavuTrackingProtectionFragmentLambda16(private val showCustomDialog: MutableState<Boolean>, private val max: Boolean, private val provider: DefaultDohSettingsProvider, private val dejavuContext: MutableIntState) : Function1<String, Unit>
{
    override fun invoke(it: String)
    {
        showCustomDialog.value = false
        val custom = Provider.Custom(it)
        // If max is true the level is Max, otherwise Increased. In both cases the same
        // Provider.Custom is used, and a screen change is then reported.
        if (max) provider.setProtectionLevel(ProtectionLevel.Max, custom)
        else provider.setProtectionLevel(ProtectionLevel.Increased, custom)
        DejavuTrackingProtectionFragment.dejavuScreenChanged(dejavuContext)
    }
}
