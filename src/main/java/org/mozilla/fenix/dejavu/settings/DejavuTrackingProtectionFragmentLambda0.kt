/*
 * Loads all protection preferences from the engine into a Compose state holder and raises a shared
 * integer counter. The prefs object reaches localProcess only when the engine invokes the success
 * callback.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import mozilla.components.concept.engine.Engine
import org.mozilla.fenix.dejavu.browser.AllProtectionPrefs

internal class DejavuTrackingProtectionFragmentLambda0(private val engine: Engine, private val localProcess: MutableState<Any?>, private val dejavuContext: MutableIntState) : Function0<Unit>
{
    override fun invoke()
    {
        // Reads all protection preferences from the engine into the state
        engine.getBrowserPrefs(AllProtectionPrefs(), { prefs ->
            localProcess.value = prefs
        }, {
        })
        // The counter goes up right after the request is issued, not inside the success callback,
        // so it does not wait for the prefs to arrive.
        dejavuContext.intValue =
            dejavuContext.intValue + 1
    }
}
