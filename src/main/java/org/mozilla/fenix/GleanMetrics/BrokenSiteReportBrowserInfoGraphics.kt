/*
 * Declares the graphics details of a broken-site report as six metrics under the category
 * broken_site_report.browser_info.graphics, each created on first access and sent only in the
 * broken-site-report ping. Device, driver, feature and monitor data arrive as JSON already
 * serialized into text metrics; the pixel ratio is a string and touch support is a boolean. Ping
 * lifetime drops every value once the ping is sent, so each report must record them anew.
 */
package org.mozilla.fenix.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.BooleanMetricType
import mozilla.telemetry.glean.private_.StringMetricType
import mozilla.telemetry.glean.private_.TextMetricType

object BrokenSiteReportBrowserInfoGraphics {

    /**
     * The device pixel ratio
     */
    @get:JvmName("devicePixelRatio")
    val devicePixelRatio: StringMetricType by lazy {
        // The ratio is kept as a string, so the caller chooses its formatting, for example
        // recording 2.625 as "2.625"; nothing here checks that the value is numeric.
        StringMetricType(
            CommonMetricData(
                category = "broken_site_report.browser_info.graphics",
                name = "device_pixel_ratio",
                sendInPings = listOf("broken-site-report"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                false,
            ),
        )
    }

    /**
     * The devices, as JSON
     */
    @get:JvmName("devicesJson")
    val devicesJson: TextMetricType by lazy {
        // As a text metric, the JSON is stored verbatim and is not parsed or validated here, so
        // malformed JSON is still recorded as given.
        TextMetricType(
            CommonMetricData(
                category = "broken_site_report.browser_info.graphics",
                name = "devices_json",
                sendInPings = listOf("broken-site-report"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                false,
            ),
        )
    }

    /**
     * The drivers, as JSON
     */
    @get:JvmName("driversJson")
    val driversJson: TextMetricType by lazy {
        TextMetricType(
            CommonMetricData(
                category = "broken_site_report.browser_info.graphics",
                name = "drivers_json",
                sendInPings = listOf("broken-site-report"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                false,
            ),
        )
    }

    /**
     * The graphics features, as JSON
     */
    @get:JvmName("featuresJson")
    val featuresJson: TextMetricType by lazy {
        TextMetricType(
            CommonMetricData(
                category = "broken_site_report.browser_info.graphics",
                name = "features_json",
                sendInPings = listOf("broken-site-report"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                false,
            ),
        )
    }

    /**
     * Does the device have a touchscreen
     */
    @get:JvmName("hasTouchScreen")
    val hasTouchScreen: BooleanMetricType by lazy {
        // Recorded as a plain true or false; if a report never sets it, the metric is simply
        // absent from that ping.
        BooleanMetricType(
            CommonMetricData(
                category = "broken_site_report.browser_info.graphics",
                name = "has_touch_screen",
                sendInPings = listOf("broken-site-report"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                false,
            ),
        )
    }

    /**
     * The monitors, as JSON
     */
    @get:JvmName("monitorsJson")
    val monitorsJson: TextMetricType by lazy {
        // Like the other JSON fields, a single text value holds the whole serialized monitor list.
        TextMetricType(
            CommonMetricData(
                category = "broken_site_report.browser_info.graphics",
                name = "monitors_json",
                sendInPings = listOf("broken-site-report"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                false,
            ),
        )
    }
}
