/*
 * Declares two event metrics in the generated_password_dialog category, each built lazily on first
 * access and sent in the events ping; both use NoExtras, so they are recorded without extras.
 */
package org.mozilla.fenix.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.EventMetricType
import mozilla.telemetry.glean.private_.NoExtras

object GeneratedPasswordDialog {

    /**
     * The JvmName makes the Java getter filled() rather than getFilled(), so Java callers use the
     * metric name as it stands.
     */
    @get:JvmName("filled")
    val filled: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData(
    category = "generated_password_dialog",
    name = "filled",
    sendInPings = listOf("events"),
    lifetime = Lifetime.PING,
    disabled = false,
    null,
    true
            ),
            listOf()
        )
    }

    @get:JvmName("shown")
    val shown: EventMetricType<NoExtras> by lazy {
        EventMetricType<NoExtras>(
            CommonMetricData(
    category = "generated_password_dialog",
    name = "shown",
    sendInPings = listOf("events"),
    lifetime = Lifetime.PING,
    disabled = false,
    null,
    true
            ),
            listOf()
        )
    }
}
