/*
 * Declares the VPN feature's Glean events, each created lazily on first use: settingsPageTapped
 * carries an optional source extra and proxyUnavailable carries none, and both are sent in the
 * events ping.
 */
package org.mozilla.fenix.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.EventExtras
import mozilla.telemetry.glean.private_.EventMetricType
import mozilla.telemetry.glean.private_.NoExtras

/**
 * Events of the VPN (IP protection) feature.
 */
object Vpn {
    data class SettingsPageTappedExtra(
        val source: String? = null,
    ) : EventExtras {
        /**
         * Only a non-null source goes into the map, so a null source records the event with no
         * extras; for source "menu" the record is {source=menu}.
         */
        override fun toExtraRecord(): Map<String, String> {
            val map = LinkedHashMap<String, String>()
            source?.let { map.put("source", it) }
            return map
        }
    }

    /**
     * The user opened the VPN settings page; `source` tells from where.
     */
    @get:JvmName("settingsPageTapped")
    val settingsPageTapped: EventMetricType<SettingsPageTappedExtra> by lazy {
        // The allowed extra keys name only source, the one key toExtraRecord writes.
        EventMetricType(
            CommonMetricData("vpn", "settings_page_tapped", listOf("events"), Lifetime.PING, false, null, true),
            listOf("source"),
        )
    }

    /**
     * The VPN proxy could not be reached.
     */
    @get:JvmName("proxyUnavailable")
    val proxyUnavailable: EventMetricType<NoExtras> by lazy {
        EventMetricType(
            CommonMetricData("vpn", "proxy_unavailable", listOf("events"), Lifetime.PING, false, null, true),
            listOf(),
        )
    }
}
