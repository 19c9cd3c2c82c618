/*
 * When classId is 0, invoke returns a new first_session distribution_id metric. Any other value
 * builds a new Nimbus FeatureHolder for "lna-blocking" on each call.
 */
package org.mozilla.fenix.GleanMetrics

import org.mozilla.experiments.nimbus.internal.FeatureHolder
import org.mozilla.fenix.nimbus.FxNimbus
import org.mozilla.fenix.nimbus.FxNimbusFeaturesLambda141

class FirstSessionLambda0(val classId: Byte) : () -> Any? {
    override fun invoke(): Any? {
        return when (classId) {
            0.toByte() -> FirstSession.distributionIdLambda()
            else -> FeatureHolder(
            FxNimbus.getSdk,
            "lna-blocking",
            FxNimbusFeaturesLambda141(),
        )
        }
    }
}
