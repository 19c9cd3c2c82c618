/*
 * Groups the app-level browser details attached to a broken-site report: the default locale list,
 * the default user-agent text and whether Fission is on. The three metrics share the category
 * broken_site_report.browser_info.app and go only into the broken-site-report ping. They are
 * cleared after each send because of ping lifetime, so the reporting code must set them again for
 * every report.
 */
package org.mozilla.fenix.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.BooleanMetricType
import mozilla.telemetry.glean.private_.StringListMetricType
import mozilla.telemetry.glean.private_.TextMetricType

/**
 * The JvmName annotations give Java callers getters named exactly after the properties, such as
 * defaultLocales() rather than getDefaultLocales().
 */
object BrokenSiteReportBrowserInfoApp {

    /**
     * The default locales.
     */
    @get:JvmName("defaultLocales")
    val defaultLocales: StringListMetricType by lazy {
        // A string-list metric, so all default locales are recorded together as one value.
        StringListMetricType(
            CommonMetricData(
                category = "broken_site_report.browser_info.app",
                name = "default_locales",
                sendInPings = listOf("broken-site-report"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                false,
            ),
        )
    }

    /**
     * The default user agent string
     */
    @get:JvmName("defaultUseragentString")
    val defaultUseragentString: TextMetricType by lazy {
        TextMetricType(
            CommonMetricData(
                category = "broken_site_report.browser_info.app",
                name = "default_useragent_string",
                sendInPings = listOf("broken-site-report"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                false,
            ),
        )
    }

    /**
     * Is Fission enabled
     */
    @get:JvmName("fissionEnabled")
    val fissionEnabled: BooleanMetricType by lazy {
        BooleanMetricType(
            CommonMetricData(
                category = "broken_site_report.browser_info.app",
                name = "fission_enabled",
                sendInPings = listOf("broken-site-report"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                false,
            ),
        )
    }
}
