/*
 * With classId zero, returns a FeatureHolder on FxNimbus.getSdk for "enable-popups", building
 * EnablePopups; any other value returns HomeBookmarks.lazyInitializer1().
 */
package org.mozilla.fenix.nimbus

import kotlin.jvm.functions.Function0

import org.mozilla.experiments.nimbus.internal.FeatureHolder
import org.mozilla.fenix.GleanMetrics.HomeBookmarks

class EnablePopupsOrHomeBookmarks(private val classId: Byte) : Function0<Any?> {
    override fun invoke(): Any = when (classId) {
        (0b00000000).toByte() -> FeatureHolder(FxNimbus.getSdk, "enable-popups") { p1, _ ->
            EnablePopups(p1)
        }


        else -> HomeBookmarks.shown
    }
}
