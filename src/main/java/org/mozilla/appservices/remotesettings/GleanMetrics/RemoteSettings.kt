/*
 * Declares one Glean event metric for remote settings uptake, sent in the "events" ping, together
 * with a typed holder for the extras of each event. A caller builds an UptakeRemotesettingsExtra
 * and passes it with the recorded event. Its toExtraRecord then turns the fields that are set into
 * the string map stored with that event.
 */
package org.mozilla.appservices.remotesettings.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.EventExtras
import mozilla.telemetry.glean.private_.EventMetricType

/**
 * Glean metrics recorded by remote settings.
 */
object RemoteSettings {
    /**
     * The allowed extra keys listed here must match the keys that toExtraRecord writes, including
     * the camel-case "errorName".
     */
    val uptakeRemotesettings by lazy {
        EventMetricType<UptakeRemotesettingsExtra>(
            CommonMetricData(
                category = "remote_settings",
                name = "uptake_remotesettings",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false
            ),
            listOf("age", "duration", "errorName", "source", "timestamp", "trigger", "value")
        )
    }

    data class UptakeRemotesettingsExtra(
        val age: String? = null,
        val duration: String? = null,
        val errorname: String? = null,
        val source: String? = null,
        val timestamp: String? = null,
        val trigger: String? = null,
        val value: String? = null,
    ) : EventExtras {
        // Only extras that are set end up in the record.
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            age?.let { map["age"] = it }
            duration?.let { map["duration"] = it }
            // The property is errorname, but the key written is "errorName", which matches the key
            // list the event metric was built with.
            errorname?.let { map["errorName"] = it }
            source?.let { map["source"] = it }
            timestamp?.let { map["timestamp"] = it }
            trigger?.let { map["trigger"] = it }
            value?.let { map["value"] = it }
            // For example, UptakeRemotesettingsExtra(source = "a", value = "b") yields a map with
            // just those two keys. With no fields set, the map is empty.
            return map
        }
    }
}
