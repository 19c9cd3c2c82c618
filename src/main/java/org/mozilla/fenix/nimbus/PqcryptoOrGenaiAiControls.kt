/*
 * With classId zero, returns a FeatureHolder on FxNimbus.getSdk for "pqcrypto", building Pqcrypto;
 * any other value returns GenaiAiControls.lazyInitializer6().
 */
package org.mozilla.fenix.nimbus

import kotlin.jvm.functions.Function0

import org.mozilla.experiments.nimbus.internal.FeatureHolder
import org.mozilla.fenix.GleanMetrics.GenaiAiControls

class PqcryptoOrGenaiAiControls(private val classId: Byte) : Function0<Any?> {
    override fun invoke(): Any = when (classId) {
        (0b00000000).toByte() -> FeatureHolder(FxNimbus.getSdk, "pqcrypto") { p1, p2 ->
            Pqcrypto(p1)
        }


        else -> GenaiAiControls.globalPrefToggle
    }
}
