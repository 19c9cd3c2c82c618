/*
 * Gives one of three values by classId: the defaultBottomToolbar enabled flag for 0, a shared
 * motion-scheme object for 1, and otherwise a new millisecond datetime metric for when a bookmark
 * sync started.
 */
package org.mozilla.fenix.utils

import androidx.compose.material3.MotionScheme
import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.internal.TimeUnit
import mozilla.telemetry.glean.private_.DatetimeMetricType
import org.mozilla.fenix.nimbus.FxNimbus

class DefaultBottomToolbarLambda(
    val classId: Byte,
) : Function0<Any?> {
    override operator fun invoke(): Any? =
        when (classId) {
            0.toByte() -> FxNimbus.features.defaultBottomToolbar.value().enabled
            // This branch returns an object rather than a Boolean, so callers must cast the Any?
            // result to the type that matches the id they built.
            1.toByte() -> MotionScheme.StandardMotionSchemeImpl
            else ->
                DatetimeMetricType(
                    CommonMetricData(
                        "bookmarks_sync_v2",
                        "started_at",
                        listOf("bookmarks-sync"),
                        Lifetime.PING,
                        false,
                        null,
                        false,
                    ),
                    TimeUnit.MILLISECOND,
                )
        }
}
