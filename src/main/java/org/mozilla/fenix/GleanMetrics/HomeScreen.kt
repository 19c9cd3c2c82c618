/*
 * Declares three home-screen telemetry metrics as lazily built Glean objects, each reached through
 * a public function that returns one shared instance. One is an event sent in the "events" ping,
 * and two are counters sent in the "metrics" ping. Callers record events or add counts through the
 * returned object, and nothing in this object records anything itself.
 */
package org.mozilla.fenix.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.CounterMetricType
import mozilla.telemetry.glean.private_.EventMetricType
import mozilla.telemetry.glean.private_.NoExtras

object HomeScreen {

    /**
     * Built on the first call to homeScreenDisplayed(). Kotlin's default lazy is synchronized, so
     * concurrent first calls still get one instance.
     */
    private val homeScreenDisplayed: EventMetricType<NoExtras> by lazy {
        EventMetricType(
            CommonMetricData(
                category = "home_screen",
                name = "home_screen_displayed",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                true
            ),
            listOf<String>()
        )
    }

    fun homeScreenDisplayed(): EventMetricType<NoExtras> = homeScreenDisplayed
    /**
     * This counter goes in the "metrics" ping, not "events". With Lifetime.PING its stored total
     * is cleared once that ping is sent, so each ping carries only the count since the last one.
     */
    private val homeScreenViewCount: CounterMetricType by lazy {
        CounterMetricType(
            CommonMetricData(
                category = "home_screen",
                name = "home_screen_view_count",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                false
            )
        )
    }

    fun homeScreenViewCount(): CounterMetricType = homeScreenViewCount
    /**
     * Shares its category and ping with homeScreenViewCount but has its own name, so the two
     * totals are kept apart.
     */
    private val standardHomepageViewCount: CounterMetricType by lazy {
        CounterMetricType(
            CommonMetricData(
                category = "home_screen",
                name = "standard_homepage_view_count",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                false
            )
        )
    }

    fun standardHomepageViewCount(): CounterMetricType = standardHomepageViewCount
}
