/*
 * Declares two Glean event metrics, one for a tab payload received and one for a tab payload sent,
 * both delivered in the "events" ping. It also declares the typed extras that each event carries.
 * When an event is recorded with an extras object, toExtraRecord supplies its key/value pairs,
 * whose keys must match the allowed list given to the metric.
 */
package org.mozilla.appservices.syncmanager.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.EventExtras
import mozilla.telemetry.glean.private_.EventMetricType

/**
 * FxaTab events (v2).
 */
@Suppress("ClassNaming", "EnumNaming", "LargeClass", "LongMethod", "MagicNumber", "VariableNaming")
object FxaTabV2 {
    /**
     * Send Tab payload received; extras: flow_id, reason, stream_id.
     */
    val received: EventMetricType<ReceivedExtra> by lazy {
        // The allowed extra keys listed here are the same three strings that ReceivedExtra writes,
        // so the two lists must change together.
        EventMetricType<ReceivedExtra>(CommonMetricData(
            category = "fxa_tab_v2",
            name = "received",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false
        ), listOf("flow_id", "reason", "stream_id"))
    }

    /**
     * Send Tab payload sent; extras: flow_id, stream_id.
     */
    val sent: EventMetricType<SentExtra> by lazy {
        // Only flow_id and stream_id are allowed here, matching the two keys that SentExtra emits.
        EventMetricType<SentExtra>(CommonMetricData(
            category = "fxa_tab_v2",
            name = "sent",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false
        ), listOf("flow_id", "stream_id"))
    }

    data class ReceivedExtra (
        val flowId: String? = null,
        val reason: String? = null,
        val streamId: String? = null
    ) : EventExtras {
        /**
         * Copies only the non-null fields, so ReceivedExtra(flowId = "f", streamId = "s") yields
         * {flow_id=f, stream_id=s}, and an all-null instance yields an empty map.
         */
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            flowId?.let { map["flow_id"] = it }
            reason?.let { map["reason"] = it }
            streamId?.let { map["stream_id"] = it }
            return map
        }
    }

    data class SentExtra (
        val flowId: String? = null,
        val streamId: String? = null
    ) : EventExtras {
        /**
         * Follows the same rule with two keys, so SentExtra() with no arguments produces an empty
         * map.
         */
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            flowId?.let { map["flow_id"] = it }
            streamId?.let { map["stream_id"] = it }
            return map
        }
    }
}
