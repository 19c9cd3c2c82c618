/*
 * Handles the direct calls toggle. Turning it on applies the change at once. Turning it off first
 * stores a Warning in pendingWarning, and that Warning's action is the same apply step.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import mozilla.components.concept.engine.Engine
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.browser.ProtectionSettings

internal class DejavuTrackingProtectionFragmentLambda12(private val protectionSettings: ProtectionSettings, private val engine: Engine, private val dejavuContext: MutableIntState, private val pendingWarning: MutableState<Warning?>) : Function1<Boolean, Unit>
{
    override fun invoke(it: Boolean)
    {
        // The apply object captures the toggle value, so confirming later still applies false.
        val apply = DejavuTrackingProtectionFragmentLambda34(protectionSettings, it, engine, dejavuContext)
        // The Warning takes title, message, cancel label, confirm label and the action to run on
        // confirm.
        if (!it) pendingWarning.value = Warning(R.string.dejavu_direct_calls_warning_title, R.string.dejavu_direct_calls_warning_message, R.string.dejavu_cancel, R.string.dejavu_turn_off, apply)
        else apply.invoke()
    }
}
