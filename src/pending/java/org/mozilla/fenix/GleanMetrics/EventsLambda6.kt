/*
 * Selector 0 returns Events.lambda6(). Any other selector builds a new FeatureHolder for
 * "homepage-trending-recent-search", bound to FxNimbus.getSdk, on each call.
 */
package org.mozilla.fenix.GleanMetrics

import org.mozilla.experiments.nimbus.internal.FeatureHolder
import org.mozilla.fenix.nimbus.FxNimbus
import org.mozilla.fenix.nimbus.FxNimbusFeaturesLambda131

class EventsLambda6(val classId: Byte) : () -> Any? {
    override fun invoke(): Any? {
        return when (classId) {
            0.toByte() -> Events.lambda6()
            else -> FeatureHolder(
            FxNimbus.getSdk,
            "homepage-trending-recent-search",
            FxNimbusFeaturesLambda131(),
        )
        }
    }
}
