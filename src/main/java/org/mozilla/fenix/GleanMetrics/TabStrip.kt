package org.mozilla.fenix.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.BooleanMetricType
import mozilla.telemetry.glean.private_.EventMetricType
import mozilla.telemetry.glean.private_.NoExtras

/**
 * Events related to the tab strip.
 *
 */
@Suppress("ClassNaming", "EnumNaming", "MemberVisibilityCanBePrivate", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "TopLevelPropertyNaming", "ObjectPropertyNaming", "ktlint:standard:property-naming")
object TabStrip {

    /**
     * User closed a tab by tapping the close button on a tab chip.
     *
     * Sent in the `events` ping.
     *
     */
    @get:JvmName("closeTab")
    val closeTab: EventMetricType<NoExtras> by lazy {
        // PING lifetime means recorded close_tab events are sent once with the events ping and
        // then cleared.
        EventMetricType(
            CommonMetricData(
                category = "tab_strip",
                name = "close_tab",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false,
                dynamicLabel = null,
                true,
            ),
            listOf(
            )
        )
    }

    /**
     * Whether the tab strip is enabled.
     *
     * Sent in the `metrics` ping.
     *
     */
    @get:JvmName("enabled")
    val enabled: BooleanMetricType by lazy {
        // APPLICATION lifetime keeps the value until the app process ends, not just until the next
        // metrics ping. It must therefore be set again on every launch, or later pings will leave
        // it out.
        BooleanMetricType(
            CommonMetricData(
                category = "tab_strip",
                name = "enabled",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.APPLICATION,
                disabled = false,
                dynamicLabel = null,
                false,
            )
        )
    }

    /**
     * User created a new tab by tapping the plus button.
     *
     * Sent in the `events` ping.
     *
     */
    @get:JvmName("newTabTapped")
    val newTabTapped: EventMetricType<NoExtras> by lazy {
        // With NoExtras, this event can only be recorded without extra keys.
        EventMetricType(
            CommonMetricData(
                category = "tab_strip",
                name = "new_tab_tapped",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false,
                dynamicLabel = null,
                true,
            ),
            listOf(
            )
        )
    }

    /**
     * User navigated to a tab by tapping on the tab chip.
     *
     * Sent in the `events` ping.
     *
     */
    @get:JvmName("selectTab")
    val selectTab: EventMetricType<NoExtras> by lazy {
        // The snake_case name string, not the Kotlin property name, identifies this event in
        // pings.
        EventMetricType(
            CommonMetricData(
                category = "tab_strip",
                name = "select_tab",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false,
                dynamicLabel = null,
                true,
            ),
            listOf(
            )
        )
    }
}
