/*
 * Toggles link-tracking stripping. The Boolean is stored in ProtectionSettings and mirrored into
 * the Gecko runtime's content-blocking settings for both normal and private browsing, and then the
 * fragment is notified. The engine must be a GeckoEngine, or the cast throws.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.MutableIntState
import mozilla.components.browser.engine.gecko.GeckoEngine
import mozilla.components.concept.engine.Engine
import org.mozilla.fenix.dejavu.browser.ProtectionSettings
import org.mozilla.geckoview.ContentBlocking

internal class DejavuTrackingProtectionFragmentLambda4(
    private val protectionSettings: ProtectionSettings,
    private val engine: Engine,
    private val state: MutableIntState
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        protectionSettings.settings.stripLinkTracking = value
        val settings: ContentBlocking.Settings = (engine as GeckoEngine).runtime.settings.contentBlocking
        // Writes only when the runtime value differs. For example, value true with stripping
        // already true makes no write.
        if (settings.queryParameterStrippingEnabled != value) {
            settings.queryParameterStrippingEnabled = value
        }
        val privateBrowsingContentBlocking: ContentBlocking.Settings =
            (engine as GeckoEngine).runtime.settings.contentBlocking
        // The private-browsing flag is checked and set separately from the normal one, under the
        // same only-if-different rule.
        if (privateBrowsingContentBlocking.queryParameterStrippingPrivateBrowsingEnabled != value) {
            privateBrowsingContentBlocking.queryParameterStrippingPrivateBrowsingEnabled = value
        }
        DejavuTrackingProtectionFragment.dejavuScreenChanged(state)
    }
}
