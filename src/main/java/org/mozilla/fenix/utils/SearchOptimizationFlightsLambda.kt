/*
 * Returns the showFlightsCard field of searchOptimizationOption for classId 0. Any other id builds
 * a new event metric for received tabs in the fxa_tab_v2 category of the sync ping. Its allowed
 * extra keys are flow_id, reason and stream_id.
 */
package org.mozilla.fenix.utils

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.EventMetricType
import mozilla.telemetry.glean.private_.NoExtras
import org.mozilla.fenix.nimbus.FxNimbus

class SearchOptimizationFlightsLambda(
    val classId: Byte,
) : Function0<Any?> {
    override operator fun invoke(): Any? =
        when (classId) {
            // The feature value is fetched anew on every call.
            0.toByte() -> FxNimbus.features.searchOptimizationOption.value().showFlightsCard
            else ->
                EventMetricType<NoExtras>(
                    CommonMetricData(
                        "fxa_tab_v2",
                        "received",
                        listOf("sync"),
                        Lifetime.PING,
                        false,
                        null,
                        true,
                    ),
                    listOf("flow_id", "reason", "stream_id"),
                )
        }
}
