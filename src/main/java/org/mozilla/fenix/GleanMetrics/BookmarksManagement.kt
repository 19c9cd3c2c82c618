/*
 * Declares two bookmarks-management Glean metrics, each built only on first access through lazy: a
 * counter sent in the metrics ping and an event sent in the events ping, both with ping lifetime,
 * so their values are cleared once the ping they go out in is sent.
 */
package org.mozilla.fenix.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.CounterMetricType
import mozilla.telemetry.glean.private_.EventMetricType
import mozilla.telemetry.glean.private_.NoExtras

object BookmarksManagement {
    val loadCount by lazy { CounterMetricType(CommonMetricData(
        category = "bookmarks_management",
        name = "load_count",
        sendInPings = listOf("metrics"),
        lifetime = Lifetime.PING,
        disabled = false,
        null,
        false
    )) }

    /**
     * No extra keys are declared, so these events carry no extras.
     */
    val topSitesOpenInPrivate by lazy { EventMetricType<NoExtras>(
        CommonMetricData(
            category = "bookmarks_management",
            name = "top_sites_open_in_private",
            sendInPings = listOf("events"),
            lifetime = Lifetime.PING,
            disabled = false,
            null,
            true
        ),
        emptyList()
    ) }
}
