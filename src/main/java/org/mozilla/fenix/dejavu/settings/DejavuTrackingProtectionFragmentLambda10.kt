/*
 * Handles a WebGL toggle whose true value means WebGL is blocked. It writes the inverted flag,
 * passes the JIT and WebGL flags from appSettings to JitAndWebGl.apply along with the engine, and
 * then reports a screen change.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableIntState
import mozilla.components.concept.engine.Engine
import org.mozilla.fenix.dejavu.browser.JitAndWebGl
import org.mozilla.fenix.dejavu.browser.ProtectionSettings
import org.mozilla.fenix.utils.Settings

internal class DejavuTrackingProtectionFragmentLambda10(private val protectionSettings: ProtectionSettings, private val engine: Engine, private val appSettings: Settings, private val dejavuContext: MutableIntState) : Function1<Boolean, Unit>
{
    override fun invoke(it: Boolean)
    {
        // The value is inverted: passing true stores webGlEnabled = false, and passing false
        // stores true.
        protectionSettings.settings.webGlEnabled = !it
        JitAndWebGl.apply(engine, appSettings.jitEnabled, appSettings.webGlEnabled)
        DejavuTrackingProtectionFragment.dejavuScreenChanged(dejavuContext)
    }
}
