/*
 * Turns a chosen ProtectedTabs value into three HTTPS-only flags in the protection settings. It
 * then recomputes the engine's HTTPS-only mode from appSettings and reports a screen change.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableIntState
import mozilla.components.concept.engine.Engine
import org.mozilla.fenix.dejavu.browser.ProtectedTabs
import org.mozilla.fenix.dejavu.browser.ProtectionSettings
import org.mozilla.fenix.utils.Settings

internal class DejavuTrackingProtectionFragmentLambda11(private val protectionSettings: ProtectionSettings, private val engine: Engine, private val appSettings: Settings, private val dejavuContext: MutableIntState) : Function1<ProtectedTabs, Unit>
{
    override fun invoke(it: ProtectedTabs)
    {
        val settings = protectionSettings.settings
        // For example, ALL gives true/true/false for these three lines, PRIVATE gives
        // true/false/true, and OFF clears all three.
        settings.shouldUseHttpsOnly = it != ProtectedTabs.OFF
        settings.shouldUseHttpsOnlyInAllTabs = it == ProtectedTabs.ALL
        settings.shouldUseHttpsOnlyInPrivateTabsOnly = it == ProtectedTabs.PRIVATE
        // This runs after the flags are written, so the engine mode is derived from the new
        // values.
        engine.settings.httpsOnlyMode = appSettings.getHttpsOnlyMode()
        DejavuTrackingProtectionFragment.dejavuScreenChanged(dejavuContext)
    }
}
