/*
 * Returns the defaultExpandedToolbar enabled flag for classId 0. Any other id gets a newly built
 * string metric for the bookmark sync uid.
 */
package org.mozilla.fenix.utils

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.StringMetricType
import org.mozilla.fenix.nimbus.FxNimbus

class DefaultExpandedToolbarLambda(
    val classId: Byte,
) : Function0<Any?> {
    override operator fun invoke(): Any? =
        when (classId) {
            // The feature value is read fresh on every call, and nothing is cached in the
            // instance.
            0.toByte() -> FxNimbus.features.defaultExpandedToolbar.value().enabled
            else ->
                StringMetricType(
                    CommonMetricData(
                        "bookmarks_sync_v2",
                        "uid",
                        listOf("bookmarks-sync"),
                        Lifetime.PING,
                        false,
                        null,
                        false,
                    ),
                )
        }
}
