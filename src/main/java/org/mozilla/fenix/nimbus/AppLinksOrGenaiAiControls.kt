/*
 * With classId zero, returns a FeatureHolder on FxNimbus.getSdk for "app-links", building
 * AppLinks; any other value returns GenaiAiControls.lazyInitializer4().
 */
package org.mozilla.fenix.nimbus

import kotlin.jvm.functions.Function0

import org.mozilla.experiments.nimbus.internal.FeatureHolder
import org.mozilla.fenix.GleanMetrics.GenaiAiControls

class AppLinksOrGenaiAiControls(private val classId: Byte) : Function0<Any?> {
    override fun invoke(): Any = when (classId) {
        (0b00000000).toByte() -> FeatureHolder(FxNimbus.getSdk, "app-links") { p1, p2 ->
            AppLinks(p1)
        }


        else -> GenaiAiControls.globalPrefConfirmationClick
    }
}
