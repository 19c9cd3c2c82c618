package org.mozilla.fenix.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.EventMetricType
import mozilla.telemetry.glean.private_.NoExtras

/**
 * Events related to the Tab Search Bottom Sheet
 *
 */
@Suppress("ClassNaming", "EnumNaming", "MemberVisibilityCanBePrivate", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "TopLevelPropertyNaming", "ObjectPropertyNaming", "ktlint:standard:property-naming")
object TabSearch {

    /**
     * The user opted to navigate back from the Tab Search Bottom Sheet
     *
     * Sent in the `events` ping.
     *
     */
    @get:JvmName("navigateBackIconClicked")
    val navigateBackIconClicked: EventMetricType<NoExtras> by lazy {
        // Each metric is built lazily on first access, so loading this object records nothing. The
        // empty key list goes with NoExtras, so adding an extra needs a key here and a new extras
        // type.
        EventMetricType(
            CommonMetricData(
                category = "tab_search",
                name = "navigate_back_icon_clicked",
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
     * The user selected a tab from within the Tab Search Bottom Sheet
     *
     * Sent in the `events` ping.
     *
     */
    @get:JvmName("resultClicked")
    val resultClicked: EventMetricType<NoExtras> by lazy {
        // The category and name strings together identify the metric as tab_search.result_clicked,
        // so changing either string makes it a different metric in the sent data.
        EventMetricType(
            CommonMetricData(
                category = "tab_search",
                name = "result_clicked",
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
     * The user opened the Tab Search Bottom Sheet
     *
     * Sent in the `events` ping.
     *
     */
    @get:JvmName("tabSearchIconClicked")
    val tabSearchIconClicked: EventMetricType<NoExtras> by lazy {
        // Like the other events in this category, it goes only to the events ping and carries no
        // extras.
        EventMetricType(
            CommonMetricData(
                category = "tab_search",
                name = "tab_search_icon_clicked",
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
