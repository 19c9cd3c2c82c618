/*
 * Returns the showStocksCard field of searchOptimizationOption for classId 0. Any other id gets a
 * newly built string metric for the credit-card sync uid.
 */
package org.mozilla.fenix.utils

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.StringMetricType
import org.mozilla.fenix.nimbus.FxNimbus

class SearchOptimizationStocksLambda(
    val classId: Byte,
) : Function0<Any?> {
    override operator fun invoke(): Any? =
        when (classId) {
            // Only this one card field is read from the feature value, and the other cards use
            // separate classes.
            0.toByte() -> FxNimbus.features.searchOptimizationOption.value().showStocksCard
            else ->
                StringMetricType(
                    CommonMetricData(
                        "creditcards_sync_v2",
                        "uid",
                        listOf("creditcards-sync"),
                        Lifetime.PING,
                        false,
                        null,
                        false,
                    ),
                )
        }
}
