/*
 * When classId is 0, invoke returns a new first_session timestamp metric. Any other value builds a
 * new Nimbus FeatureHolder for "longfox" on each call.
 */
package org.mozilla.fenix.GleanMetrics

import org.mozilla.experiments.nimbus.internal.FeatureHolder
import org.mozilla.fenix.nimbus.FxNimbus
import org.mozilla.fenix.nimbus.FxNimbusFeaturesLambda96

class FirstSessionLambda2(val classId: Byte) : () -> Any? {
    override fun invoke(): Any? {
        return when (classId) {
            0.toByte() -> FirstSession.timestampLambda()
            else -> FeatureHolder(
            FxNimbus.getSdk,
            "longfox",
            FxNimbusFeaturesLambda96(),
        )
        }
    }
}
