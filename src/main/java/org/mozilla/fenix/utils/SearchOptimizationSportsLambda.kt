/*
 * Returns the showSportsCard field of searchOptimizationOption for classId 0. Any other id builds
 * a labeled string metric for history-sync failure reasons, restricted to the labels auth, other
 * and unexpected and resolved through HistorySyncV2.failureReasonLabel.
 */
package org.mozilla.fenix.utils

import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.LabeledMetricType
import mozilla.telemetry.glean.private_.StringMetricType
import org.mozilla.appservices.syncmanager.GleanMetrics.HistorySyncV2
import org.mozilla.fenix.nimbus.FxNimbus

class SearchOptimizationSportsLambda(
    val classId: Byte,
) : Function0<Any?> {
    override operator fun invoke(): Any? =
        when (classId) {
            // Read on every invoke, so it follows the current feature configuration.
            0.toByte() -> FxNimbus.features.searchOptimizationOption.value().showSportsCard
            else ->
                LabeledMetricType<StringMetricType>(
                    false,
                    "history_sync_v2",
                    Lifetime.PING,
                    "failure_reason",
                    setOf("auth", "other", "unexpected"),
                    listOf("history-sync"),
                    HistorySyncV2.failureReasonLabel,
                )
        }
}
