/*
 * Declares the top-level metrics of a broken-site report: a breakage category string, free-form
 * description text and the page URL. Each is held in its own Glean metric object that callers set
 * before the broken-site-report ping is submitted. Every metric is sent only in that ping and has
 * ping lifetime, so a value lasts until the ping goes out and then resets.
 */
package org.mozilla.fenix.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.StringMetricType
import mozilla.telemetry.glean.private_.TextMetricType
import mozilla.telemetry.glean.private_.UrlMetricType

/**
 * Broken Site Reporter Glean metrics.
 */
object BrokenSiteReport {

    /**
     * The breakage category of the report
     */
    @get:JvmName("breakageCategory")
    val breakageCategory: StringMetricType by lazy {
        // The metric is built on the first read of the property. The lazy delegate's default
        // synchronized mode means concurrent first reads still share one instance.
        StringMetricType(
            CommonMetricData(
                category = "broken_site_report",
                name = "breakage_category",
                sendInPings = listOf("broken-site-report"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                false,
            ),
        )
    }

    /**
     * The description of the site report
     */
    @get:JvmName("description")
    val description: TextMetricType by lazy {
        TextMetricType(
            CommonMetricData(
                category = "broken_site_report",
                name = "description",
                sendInPings = listOf("broken-site-report"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                false,
            ),
        )
    }

    /**
     * The url associated with this site report
     */
    @get:JvmName("url")
    val url: UrlMetricType by lazy {
        // A URL metric, so the address is recorded under the url type instead of as plain text.
        UrlMetricType(
            CommonMetricData(
                category = "broken_site_report",
                name = "url",
                sendInPings = listOf("broken-site-report"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                false,
            ),
        )
    }
}
