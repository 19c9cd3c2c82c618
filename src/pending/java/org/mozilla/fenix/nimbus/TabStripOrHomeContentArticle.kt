/*
 * With classId zero, returns a FeatureHolder on FxNimbus.getSdk for "tab-strip", building
 * TabStrip; any other value returns HomeContentArticle.lazyInitializer().
 */
package org.mozilla.fenix.nimbus

import kotlin.jvm.functions.Function0

import org.mozilla.experiments.nimbus.internal.FeatureHolder
import org.mozilla.fenix.GleanMetrics.HomeContentArticle

class TabStripOrHomeContentArticle(private val classId: Byte) : Function0<Any?> {
    override fun invoke(): Any = when (classId) {
        (0b00000000).toByte() -> FeatureHolder(FxNimbus.getSdk, "tab-strip") { p1, p2 ->
            TabStrip(p1)
        }


        else -> HomeContentArticle.lazyInitializer()
    }
}
