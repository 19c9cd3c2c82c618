/*
 * Selector 0 returns Events.lambda7(). Any other selector builds a new FeatureHolder for
 * "homepage-weather-widget", bound to FxNimbus.getSdk, on each call.
 */
package org.mozilla.fenix.GleanMetrics

import org.mozilla.experiments.nimbus.internal.FeatureHolder
import org.mozilla.fenix.nimbus.FxNimbus
import org.mozilla.fenix.nimbus.FxNimbusFeaturesLambda133

class EventsLambda7(val classId: Byte) : () -> Any? {
    override fun invoke(): Any? {
        return when (classId) {
            0.toByte() -> Events.lambda7()
            else -> FeatureHolder(
            FxNimbus.getSdk,
            "homepage-weather-widget",
            FxNimbusFeaturesLambda133(),
        )
        }
    }
}
