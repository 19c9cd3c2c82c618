/*
 * With classId zero, returns a FeatureHolder on FxNimbus.getSdk for "tab-groups-strip", building
 * TabGroupsStrip; any other value returns HomeBookmarks.lazyInitializer2().
 */
package org.mozilla.fenix.nimbus

import kotlin.jvm.functions.Function0

import org.mozilla.experiments.nimbus.internal.FeatureHolder
import org.mozilla.fenix.GleanMetrics.HomeBookmarks

class TabGroupsStripOrHomeBookmarks(private val classId: Byte) : Function0<Any?> {
    override fun invoke(): Any = when (classId) {
        (0b00000000).toByte() -> FeatureHolder(FxNimbus.getSdk, "tab-groups-strip") { p1, _ ->
            TabGroupsStrip(p1)
        }


        else -> HomeBookmarks.bookmarkClicked
    }
}
