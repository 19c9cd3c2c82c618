/*
 * Returns the atBottomWhileEnteringText field of minimalAddressbar for classId 0. Any other id
 * builds a new counter metric for outgoing history sync batches, with ping lifetime.
 */
package org.mozilla.fenix.utils

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.CounterMetricType
import org.mozilla.fenix.nimbus.FxNimbus

class MinimalAddressbarLambda(
    val classId: Byte,
) : Function0<Any?> {
    override operator fun invoke(): Any? =
        when (classId) {
            // Unlike the enabled flags elsewhere, this reads a positional setting of the same
            // feature value.
            0.toByte() -> FxNimbus.features.minimalAddressbar.value().atBottomWhileEnteringText
            else ->
                CounterMetricType(
                    CommonMetricData(
                        "history_sync_v2",
                        "outgoing_batches",
                        listOf("history-sync"),
                        Lifetime.PING,
                        false,
                        null,
                        false,
                    ),
                )
        }
}
