// Stand-in for the telemetry SDK's event metric: keeps the extras of every recorded event in memory.
package mozilla.telemetry.glean.private_

import mozilla.telemetry.glean.internal.CommonMetricData

class EventMetricType<ExtraObject : EventExtras>(
    val meta: CommonMetricData,
    val allowedExtraKeys: List<String>,
) {
    /** The extras of each recorded event, oldest first; an event recorded without extras has an empty map. */
    val recorded: MutableList<Map<String, String>> = mutableListOf()

    @Synchronized
    fun record(extra: ExtraObject? = null) {
        recorded += extra?.toExtraRecord().orEmpty()
    }
}
