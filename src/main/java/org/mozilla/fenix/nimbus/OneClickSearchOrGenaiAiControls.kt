/*
 * With classId zero, returns a FeatureHolder on FxNimbus.getSdk for "one-click-search", building
 * OneClickSearch; any other value returns GenaiAiControls.lazyInitializer1().
 */
package org.mozilla.fenix.nimbus

import kotlin.jvm.functions.Function0

import org.mozilla.experiments.nimbus.internal.FeatureHolder
import org.mozilla.fenix.GleanMetrics.GenaiAiControls

class OneClickSearchOrGenaiAiControls(private val classId: Byte) : Function0<Any?> {
    override fun invoke(): Any = when (classId) {
        (0b00000000).toByte() -> FeatureHolder(FxNimbus.getSdk, "one-click-search") { p1, p2 ->
            OneClickSearch(p1)
        }


        else -> GenaiAiControls.featureLinkClick
    }
}
