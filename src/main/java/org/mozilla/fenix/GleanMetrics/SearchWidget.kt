package org.mozilla.fenix.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.EventMetricType
import mozilla.telemetry.glean.private_.NoExtras

/**
 * Events of the search widget.
 */
object SearchWidget {
    /**
     * The user tapped the widget's lens button.
     */
    @get:JvmName("lensButton")
    val lensButton: EventMetricType<NoExtras> by lazy {
        EventMetricType(
            CommonMetricData("search_widget", "lens_button", listOf("events"), Lifetime.PING, false, null, true),
            listOf(),
        )
    }
}
