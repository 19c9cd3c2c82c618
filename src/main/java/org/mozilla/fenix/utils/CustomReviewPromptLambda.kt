/*
 * Returns the customReviewPromptUi enabled flag for classId 0. Any other id gets a newly built
 * string metric for the history sync uid, with ping lifetime, in the history-sync ping.
 */
package org.mozilla.fenix.utils

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.StringMetricType
import org.mozilla.fenix.nimbus.FxNimbus

class CustomReviewPromptLambda(
    val classId: Byte,
) : Function0<Any?> {
    override operator fun invoke(): Any? =
        when (classId) {
            // Configuration is read on each call, so the flag can differ between invocations.
            0.toByte() -> FxNimbus.features.customReviewPromptUi.value().enabled
            else ->
                StringMetricType(
                    CommonMetricData(
                        "history_sync_v2",
                        "uid",
                        listOf("history-sync"),
                        Lifetime.PING,
                        false,
                        null,
                        false,
                    ),
                )
        }
}
