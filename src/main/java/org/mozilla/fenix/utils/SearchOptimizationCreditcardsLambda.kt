/*
 * Returns the searchOptimizationOption enabled flag for classId 0. For any other id it builds a
 * labeled counter for outgoing credit-card sync records, labelled only failed_to_upload or
 * uploaded and looked up through CreditcardsSyncV2.outgoingLabel.
 */
package org.mozilla.fenix.utils

import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.CounterMetricType
import mozilla.telemetry.glean.private_.LabeledMetricType
import org.mozilla.appservices.syncmanager.GleanMetrics.CreditcardsSyncV2
import org.mozilla.fenix.nimbus.FxNimbus

class SearchOptimizationCreditcardsLambda(
    val classId: Byte,
) : Function0<Any?> {
    override operator fun invoke(): Any? =
        when (classId) {
            // The enabled flag shares its feature with the stocks, flights and sports cards, which
            // read other fields of the same value().
            0.toByte() -> FxNimbus.features.searchOptimizationOption.value().enabled
            else ->
                LabeledMetricType<CounterMetricType>(
                    false,
                    "creditcards_sync_v2",
                    Lifetime.PING,
                    "outgoing",
                    setOf("failed_to_upload", "uploaded"),
                    listOf("creditcards-sync"),
                    CreditcardsSyncV2.outgoingLabel,
                )
        }
}
