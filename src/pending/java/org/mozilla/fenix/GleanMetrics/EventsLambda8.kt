/*
 * Three-way selector: 0 returns Events.lambda8(), and 1 returns a Boolean. Any other value builds
 * a new FeatureHolder for "default-browser-prompt" on each call.
 */
package org.mozilla.fenix.GleanMetrics

import org.mozilla.experiments.nimbus.internal.FeatureHolder
import org.mozilla.fenix.Config
import org.mozilla.fenix.nimbus.FxNimbus
import org.mozilla.fenix.nimbus.FxNimbusFeaturesLambda99

class EventsLambda8(val classId: Byte) : () -> Any? {
    override fun invoke(): Any? {
        return when (classId) {
            0.toByte() -> Events.lambda8()
            // Selector 1 returns the isDebug flag of the channel configured in Config, boxed as
            // Any.
            1.toByte() -> Config.channel.isDebug
            else -> FeatureHolder(
            FxNimbus.getSdk,
            "default-browser-prompt",
            FxNimbusFeaturesLambda99(),
        )
        }
    }
}
