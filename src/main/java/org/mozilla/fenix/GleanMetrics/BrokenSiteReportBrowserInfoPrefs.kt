/*
 * Declares the browser preference metrics that go into the "broken-site-report" ping. Each metric
 * is a pair: a private factory that builds the Glean metric from its category, name, ping and
 * lifetime, and a public property that runs that factory through `lazy`. The metric object is
 * therefore built on first access and reused after that. Callers set values on these properties,
 * and Glean puts them into the broken-site-report ping. Every metric here has ping lifetime, so a
 * recorded value is kept only until the ping that carries it is sent.
 */
package org.mozilla.fenix.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.BooleanMetricType
import mozilla.telemetry.glean.private_.QuantityMetricType

/**
 * Singleton holder. Reading the object creates no metric, because every metric sits behind `lazy`
 * and is built only when its own property is read.
 */
object BrokenSiteReportBrowserInfoPrefs {
    /**
     * cookie_behavior is the one quantity metric in this group, so it holds an integer rather than
     * a flag. Every other metric below is a BooleanMetricType with the same category, ping and
     * lifetime.
     */
    private fun createCookieBehaviorMetric(): QuantityMetricType = QuantityMetricType(CommonMetricData(
        category = "broken_site_report.browser_info.prefs",
        name = "cookie_behavior",
        sendInPings = listOf("broken-site-report"),
        lifetime = Lifetime.PING,
        disabled = false,
        null,
        false
    ))

    /**
     * JvmName keeps the Java getter as cookieBehavior() instead of getCookieBehavior(), so Java
     * and Kotlin callers use the same name. `lazy` is synchronized by default, so concurrent first
     * reads still share one instance.
     */
    @get:JvmName("cookieBehavior")
    val cookieBehavior: QuantityMetricType by lazy { createCookieBehaviorMetric() }

    /**
     * Like every factory here, this is called only from its property's lazy delegate, so its
     * CommonMetricData is built at most once per process.
     */
    private fun createForcedAcceleratedLayersMetric(): BooleanMetricType = BooleanMetricType(CommonMetricData(
        category = "broken_site_report.browser_info.prefs",
        name = "forced_accelerated_layers",
        sendInPings = listOf("broken-site-report"),
        lifetime = Lifetime.PING,
        disabled = false,
        null,
        false
    ))

    @get:JvmName("forcedAcceleratedLayers")
    val forcedAcceleratedLayers: BooleanMetricType by lazy { createForcedAcceleratedLayersMetric() }

    private fun createGlobalPrivacyControlEnabledMetric(): BooleanMetricType = BooleanMetricType(CommonMetricData(
        category = "broken_site_report.browser_info.prefs",
        name = "global_privacy_control_enabled",
        sendInPings = listOf("broken-site-report"),
        lifetime = Lifetime.PING,
        disabled = false,
        null,
        false
    ))

    @get:JvmName("globalPrivacyControlEnabled")
    val globalPrivacyControlEnabled: BooleanMetricType by lazy { createGlobalPrivacyControlEnabledMetric() }

    private fun createInstalltriggerEnabledMetric(): BooleanMetricType = BooleanMetricType(CommonMetricData(
        category = "broken_site_report.browser_info.prefs",
        name = "installtrigger_enabled",
        sendInPings = listOf("broken-site-report"),
        lifetime = Lifetime.PING,
        disabled = false,
        null,
        false
    ))

    @get:JvmName("installtriggerEnabled")
    val installtriggerEnabled: BooleanMetricType by lazy { createInstalltriggerEnabledMetric() }

    private fun createOpaqueResponseBlockingMetric(): BooleanMetricType = BooleanMetricType(CommonMetricData(
        category = "broken_site_report.browser_info.prefs",
        name = "opaque_response_blocking",
        sendInPings = listOf("broken-site-report"),
        lifetime = Lifetime.PING,
        disabled = false,
        null,
        false
    ))

    @get:JvmName("opaqueResponseBlocking")
    val opaqueResponseBlocking: BooleanMetricType by lazy { createOpaqueResponseBlockingMetric() }

    private fun createResistFingerprintingEnabledMetric(): BooleanMetricType = BooleanMetricType(CommonMetricData(
        category = "broken_site_report.browser_info.prefs",
        name = "resist_fingerprinting_enabled",
        sendInPings = listOf("broken-site-report"),
        lifetime = Lifetime.PING,
        disabled = false,
        null,
        false
    ))

    @get:JvmName("resistFingerprintingEnabled")
    val resistFingerprintingEnabled: BooleanMetricType by lazy { createResistFingerprintingEnabledMetric() }

    private fun createSoftwareWebrenderMetric(): BooleanMetricType = BooleanMetricType(CommonMetricData(
        category = "broken_site_report.browser_info.prefs",
        name = "software_webrender",
        sendInPings = listOf("broken-site-report"),
        lifetime = Lifetime.PING,
        disabled = false,
        null,
        false
    ))

    @get:JvmName("softwareWebrender")
    val softwareWebrender: BooleanMetricType by lazy { createSoftwareWebrenderMetric() }

    /**
     * This metric and the next share a category. The metric name is the only field that keeps
     * their two values apart in the report.
     */
    private fun createThirdPartyCookieBlockingEnabledMetric(): BooleanMetricType = BooleanMetricType(CommonMetricData(
        category = "broken_site_report.browser_info.prefs",
        name = "third_party_cookie_blocking_enabled",
        sendInPings = listOf("broken-site-report"),
        lifetime = Lifetime.PING,
        disabled = false,
        null,
        false
    ))

    @get:JvmName("thirdPartyCookieBlockingEnabled")
    val thirdPartyCookieBlockingEnabled: BooleanMetricType by lazy { createThirdPartyCookieBlockingEnabledMetric() }

    /**
     * The names differ only by the _in_pbm suffix. Renaming either metric so that the two names
     * match would merge two settings into one entry.
     */
    private fun createThirdPartyCookieBlockingEnabledInPbmMetric(): BooleanMetricType = BooleanMetricType(CommonMetricData(
        category = "broken_site_report.browser_info.prefs",
        name = "third_party_cookie_blocking_enabled_in_pbm",
        sendInPings = listOf("broken-site-report"),
        lifetime = Lifetime.PING,
        disabled = false,
        null,
        false
    ))

    @get:JvmName("thirdPartyCookieBlockingEnabledInPbm")
    val thirdPartyCookieBlockingEnabledInPbm: BooleanMetricType by lazy { createThirdPartyCookieBlockingEnabledInPbmMetric() }
}
