/*
 * Handles the network location toggle. Turning it on applies the change immediately. Turning it
 * off first stores a Warning in pendingWarning, and that Warning carries the apply step as its
 * confirm action.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.browser.ProtectionSettings

internal class DejavuTrackingProtectionFragmentLambda13(private val protectionSettings: ProtectionSettings, private val dejavuContext: MutableIntState, private val pendingWarning: MutableState<Warning?>) : Function1<Boolean, Unit>
{
    override fun invoke(it: Boolean)
    {
        // The apply object captures the toggle value, so a later confirm still writes false.
        val apply = DejavuTrackingProtectionFragmentLambda36(protectionSettings, it, dejavuContext)
        if (!it) pendingWarning.value = Warning(R.string.dejavu_network_location_warning_title, R.string.dejavu_network_location_warning_message, R.string.dejavu_cancel, R.string.dejavu_turn_off, apply)
        else apply.invoke()
    }
}
