/*
 * With classId zero, returns a FeatureHolder on FxNimbus.getSdk for "pki", building Pki; any other
 * value returns GenaiAiControls.lazyInitializer5().
 */
package org.mozilla.fenix.nimbus

import kotlin.jvm.functions.Function0

import org.mozilla.experiments.nimbus.internal.FeatureHolder
import org.mozilla.fenix.GleanMetrics.GenaiAiControls

class PkiOrGenaiAiControls(private val classId: Byte) : Function0<Any?> {
    override fun invoke(): Any = when (classId) {
        (0b00000000).toByte() -> FeatureHolder(FxNimbus.getSdk, "pki") { p1, p2 ->
            Pki(p1)
        }


        else -> GenaiAiControls.globalPrefConfirmationShown
    }
}
