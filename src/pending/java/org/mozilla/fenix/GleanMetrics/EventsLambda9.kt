/*
 * Selector 0 returns Events.lambda9(). Any other selector builds a new FeatureHolder for
 * "homescreen", bound to FxNimbus.getSdk, on each call.
 */
package org.mozilla.fenix.GleanMetrics

import org.mozilla.experiments.nimbus.internal.FeatureHolder
import org.mozilla.fenix.nimbus.FxNimbus
import org.mozilla.fenix.nimbus.FxNimbusFeaturesLambda147

class EventsLambda9(val classId: Byte) : () -> Any? {
    override fun invoke(): Any? {
        return when (classId) {
            0.toByte() -> Events.lambda9()
            else -> FeatureHolder(
            FxNimbus.getSdk,
            "homescreen",
            FxNimbusFeaturesLambda147(),
        )
        }
    }
}
