/*
 * Declares four media-notification event metrics, one for each of next, pause, play and previous,
 * under the "media_notification" category and sent in the "events" ping. Each one is a private,
 * lazily built EventMetricType exposed through a public function that returns that single
 * instance, and callers record on it. No event declares extra keys, as the NoExtras type and the
 * empty key list show.
 */
package org.mozilla.fenix.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.EventMetricType
import mozilla.telemetry.glean.private_.NoExtras

object MediaNotification {

    /**
     * Created only when next() is first called, so a metric that is never used never builds its
     * CommonMetricData.
     */
    private val next: EventMetricType<NoExtras> by lazy {
        EventMetricType(
            CommonMetricData(
                category = "media_notification",
                name = "next",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                true
            ),
            listOf<String>()
        )
    }

    fun next(): EventMetricType<NoExtras> = next
    private val pause: EventMetricType<NoExtras> by lazy {
        EventMetricType(
            CommonMetricData(
                category = "media_notification",
                name = "pause",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                true
            ),
            listOf<String>()
        )
    }

    fun pause(): EventMetricType<NoExtras> = pause
    private val play: EventMetricType<NoExtras> by lazy {
        EventMetricType(
            CommonMetricData(
                category = "media_notification",
                name = "play",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                true
            ),
            listOf<String>()
        )
    }

    fun play(): EventMetricType<NoExtras> = play
    /**
     * Each object holds its own metric name, so previous and next are separate events and
     * recording one never affects the other.
     */
    private val previous: EventMetricType<NoExtras> by lazy {
        EventMetricType(
            CommonMetricData(
                category = "media_notification",
                name = "previous",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                true
            ),
            listOf<String>()
        )
    }

    fun previous(): EventMetricType<NoExtras> = previous
}
