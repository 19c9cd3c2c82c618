package org.mozilla.fenix.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.CounterMetricType
import mozilla.telemetry.glean.private_.EventExtras
import mozilla.telemetry.glean.private_.EventMetricType

/**
 * Events related to the tab reload cover overlay.
 *
 * This category tracks when the tab reload cover overlay is shown and hidden.
 *
 */
@Suppress("ClassNaming", "EnumNaming", "MemberVisibilityCanBePrivate", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "TopLevelPropertyNaming", "ObjectPropertyNaming", "ktlint:standard:property-naming")
object TabReloadCover {

    /**
     * The cover is removed from the view hierarchy.
     *
     * Sent in the `events` ping.
     *
     */
    @get:JvmName("exited")
    val exited: EventMetricType<ExitedExtra> by lazy {
        // The listed names are the only extra keys this event accepts, and they must match the
        // keys ExitedExtra.toExtraRecord writes, so a rename on one side needs the same rename on
        // the other.
        EventMetricType(
            CommonMetricData(
                category = "tab_reload_cover",
                name = "exited",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false,
                dynamicLabel = null,
                true,
            ),
            listOf(
                "hide_reason",
                "visible_duration_ms"
            )
        )
    }

    /**
     * The tab reload cover overlay becomes visible.
     *
     * Sent in the `metrics` ping.
     *
     */
    @get:JvmName("shown")
    val shown: CounterMetricType by lazy {
        // A PING lifetime counter is cleared after each metrics ping is sent, so every ping
        // reports only the showings since the previous one.
        CounterMetricType(
            CommonMetricData(
                category = "tab_reload_cover",
                name = "shown",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.PING,
                disabled = false,
                dynamicLabel = null,
                false,
            )
        )
    }

    /**
     * Extra keys for [exited] event.
     *
     * @property hideReason
     * @property visibleDurationMs
     */
    data class ExitedExtra(
        val hideReason: String? = null,
        val visibleDurationMs: Int? = null,
    ) : EventExtras {
        /**
         * Null fields are left out, not sent empty: visibleDurationMs = 1500 with no reason gives
         * {visible_duration_ms=1500}, and two nulls give an empty map.
         */
        override fun toExtraRecord(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            this.hideReason?.let { map["hide_reason"] = it }
            this.visibleDurationMs?.let { map["visible_duration_ms"] = it.toString() }
            return map
        }
    }
}
