/*
 * Defines four login-dialog event metrics, all in the "login_dialog" category and sent in the
 * "events" ping. Each is a private lazy property behind a public function of the same name, so the
 * Glean object is created on first use and every later call gets that same object. Callers record
 * an event on the returned object, and none of these events carries extra data.
 */
package org.mozilla.fenix.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.EventMetricType
import mozilla.telemetry.glean.private_.NoExtras

object LoginDialog {

    /**
     * The empty key list matches the NoExtras type parameter, so no extra keys are declared for
     * this event.
     */
    private val cancelled: EventMetricType<NoExtras> by lazy {
        EventMetricType(
            CommonMetricData(
                category = "login_dialog",
                name = "cancelled",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                true
            ),
            listOf<String>()
        )
    }

    fun cancelled(): EventMetricType<NoExtras> = cancelled
    private val displayed: EventMetricType<NoExtras> by lazy {
        EventMetricType(
            CommonMetricData(
                category = "login_dialog",
                name = "displayed",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                true
            ),
            listOf<String>()
        )
    }

    fun displayed(): EventMetricType<NoExtras> = displayed
    /**
     * Lifetime.PING means recorded events are held only until the next "events" ping is sent, and
     * then they are cleared.
     */
    private val neverSave: EventMetricType<NoExtras> by lazy {
        EventMetricType(
            CommonMetricData(
                category = "login_dialog",
                name = "never_save",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                true
            ),
            listOf<String>()
        )
    }

    fun neverSave(): EventMetricType<NoExtras> = neverSave
    private val saved: EventMetricType<NoExtras> by lazy {
        EventMetricType(
            CommonMetricData(
                category = "login_dialog",
                name = "saved",
                sendInPings = listOf("events"),
                lifetime = Lifetime.PING,
                disabled = false,
                null,
                true
            ),
            listOf<String>()
        )
    }

    /**
     * Returns the cached instance, and calling it does not record anything.
     */
    fun saved(): EventMetricType<NoExtras> = saved
}
