/*
 * Three-way selector: 0 returns Events.lambda29(), and 1 returns Unit. Any other value builds a
 * new FeatureHolder for "homepage-hide-frecent-top-sites" on each call.
 */
package org.mozilla.fenix.GleanMetrics

import org.mozilla.experiments.nimbus.internal.FeatureHolder
import org.mozilla.fenix.nimbus.FxNimbus
import org.mozilla.fenix.nimbus.FxNimbusFeaturesLambda112

class EventsLambda29(val classId: Byte) : () -> Any? {
    override fun invoke(): Any? {
        return when (classId) {
            0.toByte() -> Events.lambda29()
            // Callers that pass selector 1 get Unit rather than a FeatureHolder, so only selectors
            // other than 0 and 1 reach the feature.
            1.toByte() -> Unit
            else -> FeatureHolder(
            FxNimbus.getSdk,
            "homepage-hide-frecent-top-sites",
            FxNimbusFeaturesLambda112(),
        )
        }
    }
}
