/*
 * Defines the string-list metrics for the security section of the "broken-site-report" ping. Each
 * one is built by a private factory and exposed through a `lazy` property, so the Glean object
 * exists only after its first read. All three share category, ping and ping lifetime, and only the
 * metric name differs.
 */
package org.mozilla.fenix.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.StringListMetricType

object BrokenSiteReportBrowserInfoSecurity {
    /**
     * A string-list metric carries several strings in one report, so more than one entry can be
     * recorded under antispyware rather than a single value.
     */
    private fun createAntispywareMetric(): StringListMetricType = StringListMetricType(CommonMetricData(
        category = "broken_site_report.browser_info.security",
        name = "antispyware",
        sendInPings = listOf("broken-site-report"),
        lifetime = Lifetime.PING,
        disabled = false,
        null,
        false
    ))

    /**
     * JvmName matches the Java getter to the Kotlin property name. The same pattern repeats for
     * antivirus and firewall below.
     */
    @get:JvmName("antispyware")
    val antispyware: StringListMetricType by lazy { createAntispywareMetric() }

    private fun createAntivirusMetric(): StringListMetricType = StringListMetricType(CommonMetricData(
        category = "broken_site_report.browser_info.security",
        name = "antivirus",
        sendInPings = listOf("broken-site-report"),
        lifetime = Lifetime.PING,
        disabled = false,
        null,
        false
    ))

    @get:JvmName("antivirus")
    val antivirus: StringListMetricType by lazy { createAntivirusMetric() }

    private fun createFirewallMetric(): StringListMetricType = StringListMetricType(CommonMetricData(
        category = "broken_site_report.browser_info.security",
        name = "firewall",
        sendInPings = listOf("broken-site-report"),
        lifetime = Lifetime.PING,
        disabled = false,
        null,
        false
    ))

    @get:JvmName("firewall")
    val firewall: StringListMetricType by lazy { createFirewallMetric() }
}
