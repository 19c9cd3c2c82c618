/*
 * Returns the remoteSearchConfiguration enabled flag for classId 0. Any other id builds a new
 * datetime metric at millisecond resolution that records when a history sync started, in the
 * history-sync ping.
 */
package org.mozilla.fenix.utils

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.internal.TimeUnit
import mozilla.telemetry.glean.private_.DatetimeMetricType
import org.mozilla.fenix.nimbus.FxNimbus

class RemoteSearchConfigurationLambda(
    val classId: Byte,
) : Function0<Any?> {
    override operator fun invoke(): Any? =
        when (classId) {
            // Configuration is queried on every call, and the result is a Boolean typed as Any?.
            0.toByte() -> FxNimbus.features.remoteSearchConfiguration.value().enabled
            else ->
                DatetimeMetricType(
                    CommonMetricData(
                        "history_sync_v2",
                        "started_at",
                        listOf("history-sync"),
                        Lifetime.PING,
                        false,
                        null,
                        false,
                    ),
                    TimeUnit.MILLISECOND,
                )
        }
}
