/*
 * Defines one boolean metric per framework name for the tab-info section of the
 * "broken-site-report" ping. Each is built by a private factory and exposed through a `lazy`
 * property whose Java getter has the same name. All three share category, ping and ping lifetime,
 * so each report holds only the flags set since the previous report was sent.
 */
package org.mozilla.fenix.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.BooleanMetricType

object BrokenSiteReportTabInfoFrameworks {
    /**
     * Only the lazy delegate below calls this factory, so the metric is built once, on the first
     * read of fastclick.
     */
    private fun createFastclickMetric(): BooleanMetricType = BooleanMetricType(CommonMetricData(
        category = "broken_site_report.tab_info.frameworks",
        name = "fastclick",
        sendInPings = listOf("broken-site-report"),
        lifetime = Lifetime.PING,
        disabled = false,
        null,
        false
    ))

    @get:JvmName("fastclick")
    val fastclick: BooleanMetricType by lazy { createFastclickMetric() }

    private fun createMarfeelMetric(): BooleanMetricType = BooleanMetricType(CommonMetricData(
        category = "broken_site_report.tab_info.frameworks",
        name = "marfeel",
        sendInPings = listOf("broken-site-report"),
        lifetime = Lifetime.PING,
        disabled = false,
        null,
        false
    ))

    @get:JvmName("marfeel")
    val marfeel: BooleanMetricType by lazy { createMarfeelMetric() }

    private fun createMobifyMetric(): BooleanMetricType = BooleanMetricType(CommonMetricData(
        category = "broken_site_report.tab_info.frameworks",
        name = "mobify",
        sendInPings = listOf("broken-site-report"),
        lifetime = Lifetime.PING,
        disabled = false,
        null,
        false
    ))

    @get:JvmName("mobify")
    val mobify: BooleanMetricType by lazy { createMobifyMetric() }
}
