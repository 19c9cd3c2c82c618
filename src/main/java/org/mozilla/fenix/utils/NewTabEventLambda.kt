/*
 * Returns a constant string for classId 0. Any other id builds a new event metric for sent tabs in
 * the fxa_tab_v2 category, allowing the extra keys flow_id and stream_id.
 */
package org.mozilla.fenix.utils

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.EventMetricType
import mozilla.telemetry.glean.private_.NoExtras

class NewTabEventLambda(
    val classId: Byte,
) : Function0<Any?> {
    override operator fun invoke(): Any? =
        when (classId) {
            // This branch does not depend on configuration, and it returns the same literal on
            // every call.
            0.toByte() -> "new_tab"
            else ->
                EventMetricType<NoExtras>(
                    CommonMetricData(
                        "fxa_tab_v2",
                        "sent",
                        listOf("sync"),
                        Lifetime.PING,
                        false,
                        null,
                        true,
                    ),
                    listOf("flow_id", "stream_id"),
                )
        }
}
