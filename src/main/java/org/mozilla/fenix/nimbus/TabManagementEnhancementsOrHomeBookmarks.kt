/*
 * With classId zero, returns a FeatureHolder on FxNimbus.getSdk for "tab-management-enhancements",
 * whose lambda builds TabManagementEnhancements; any other value returns
 * HomeBookmarks.lazyInitializer4().
 */
package org.mozilla.fenix.nimbus

import kotlin.jvm.functions.Function0

import org.mozilla.experiments.nimbus.internal.FeatureHolder
import org.mozilla.fenix.GleanMetrics.HomeBookmarks

class TabManagementEnhancementsOrHomeBookmarks(private val classId: Byte) : Function0<Any?> {
    override fun invoke(): Any = when (classId) {
        (0b00000000).toByte() -> FeatureHolder(FxNimbus.getSdk, "tab-management-enhancements") { p1, _ ->
            TabManagementEnhancements(p1)
        }


        else -> HomeBookmarks.showAllBookmarks
    }
}
