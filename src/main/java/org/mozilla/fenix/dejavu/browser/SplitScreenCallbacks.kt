package org.mozilla.fenix.dejavu.browser

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.EventMetricType
import mozilla.telemetry.glean.private_.NoExtras

/** Kind 0 is a no-op callback; any other kind builds the sync settings "open_menu" event metric. */
class SplitScreenCallbacks(private val kind: Byte) : () -> Any {

    /**
     * Any nonzero kind, including negative bytes, yields the metric. Invoking only builds the
     * metric object and records no event.
     */
    override fun invoke(): Any = when (kind.toInt()) {
        0 -> Unit
        else -> EventMetricType<NoExtras>(
            CommonMetricData(
                "sync_settings",
                "open_menu",
                listOf("events"),
                Lifetime.PING,
                false,
                null,
                true,
            ),
            emptyList(),
        )
    }
}
