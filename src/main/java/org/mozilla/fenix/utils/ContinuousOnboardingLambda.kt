/*
 * Returns the continuousOnboarding enabled flag for classId 0. Any other id builds a labeled
 * counter for outgoing history sync records, with the labels failed_to_upload and uploaded and
 * lookup through HistorySyncV2.outgoingLabel.
 */
package org.mozilla.fenix.utils

import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.CounterMetricType
import mozilla.telemetry.glean.private_.LabeledMetricType
import org.mozilla.appservices.syncmanager.GleanMetrics.HistorySyncV2
import org.mozilla.fenix.nimbus.FxNimbus

class ContinuousOnboardingLambda(
    val classId: Byte,
) : Function0<Any?> {
    override operator fun invoke(): Any? =
        when (classId) {
            // The flag is re-read on each invoke, so no stale value is held.
            0.toByte() -> FxNimbus.features.continuousOnboarding.value().enabled
            else ->
                LabeledMetricType<CounterMetricType>(
                    false,
                    "history_sync_v2",
                    Lifetime.PING,
                    "outgoing",
                    setOf("failed_to_upload", "uploaded"),
                    listOf("history-sync"),
                    HistorySyncV2.outgoingLabel,
                )
        }
}
