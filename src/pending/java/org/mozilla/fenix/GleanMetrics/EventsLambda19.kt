/*
 * Selector 0 returns Events.lambda19(). Any other selector builds a new FeatureHolder for
 * "homepage-customization", bound to FxNimbus.getSdk, on each call.
 */
package org.mozilla.fenix.GleanMetrics

import org.mozilla.experiments.nimbus.internal.FeatureHolder
import org.mozilla.fenix.nimbus.FxNimbus
import org.mozilla.fenix.nimbus.FxNimbusFeaturesLambda129

class EventsLambda19(val classId: Byte) : () -> Any? {
    override fun invoke(): Any? {
        return when (classId) {
            0.toByte() -> Events.lambda19()
            else -> FeatureHolder(
            FxNimbus.getSdk,
            "homepage-customization",
            FxNimbusFeaturesLambda129(),
        )
        }
    }
}
