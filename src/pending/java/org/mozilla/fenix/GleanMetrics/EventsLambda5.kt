/*
 * Selector 0 returns Events.lambda5(). Any other selector builds a new FeatureHolder for
 * "homepage-opening-screen-default", bound to FxNimbus.getSdk, on each call.
 */
package org.mozilla.fenix.GleanMetrics

import org.mozilla.experiments.nimbus.internal.FeatureHolder
import org.mozilla.fenix.nimbus.FxNimbus
import org.mozilla.fenix.nimbus.FxNimbusFeaturesLambda116

class EventsLambda5(val classId: Byte) : () -> Any? {
    override fun invoke(): Any? {
        return when (classId) {
            0.toByte() -> Events.lambda5()
            else -> FeatureHolder(
            FxNimbus.getSdk,
            "homepage-opening-screen-default",
            FxNimbusFeaturesLambda116(),
        )
        }
    }
}
