/*
 * Supplies Glean's build metadata as one lazily built BuildInfo holding two fixed strings and a
 * build time set in GMT.
 */
package org.mozilla.fenix.GleanMetrics

import java.util.Calendar
import java.util.TimeZone
import mozilla.telemetry.glean.BuildInfo

object GleanBuildInfo {

    val buildInfo: BuildInfo by lazy {
        BuildInfo(
            "2016220003",
            "3.0.0",
            Calendar.getInstance(TimeZone.getTimeZone("GMT+0")).apply {
                set(2026, 11 - 1, 8, 16, 4, 19)
            }
        )
    }
}
