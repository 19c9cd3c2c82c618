package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableIntState
import mozilla.components.concept.engine.Engine
import org.mozilla.fenix.dejavu.browser.JitAndWebGl
import org.mozilla.fenix.dejavu.browser.ProtectionSettings
import org.mozilla.fenix.utils.Settings

/**
 * Stores the inverse of the switch value as jitEnabled, then pushes JIT and WebGL settings to the
 * engine.
 */
internal class DejavuTrackingProtectionFragmentLambda9(
    private val protectionSettings: ProtectionSettings,
    private val engine: Engine,
    private val appSettings: Settings,
    private val state: MutableIntState,
) : (Boolean) -> Unit {
    // Invert the bit: the switch toggles "disabled", not "enabled".
    override fun invoke(disabled: Boolean) {
        protectionSettings.settings.jitEnabled = !disabled

        // Apply the stored JIT and WebGL settings to the engine.
        JitAndWebGl.apply(engine, appSettings.jitEnabled, appSettings.webGlEnabled)

        // Runs last, after the setting is stored and applied.
        DejavuTrackingProtectionFragment.dejavuScreenChanged(state)
    }
}
