/*
 * With classId zero, returns a FeatureHolder on FxNimbus.getSdk for "pairing-signin-prompt",
 * building PairingSigninPrompt; any other value returns GenaiAiControls.lazyInitializer2().
 */
package org.mozilla.fenix.nimbus

import kotlin.jvm.functions.Function0

import org.mozilla.experiments.nimbus.internal.FeatureHolder
import org.mozilla.fenix.GleanMetrics.GenaiAiControls

class PairingSigninPromptOrGenaiAiControls(private val classId: Byte) : Function0<Any?> {
    override fun invoke(): Any = when (classId) {
        (0b00000000).toByte() -> FeatureHolder(FxNimbus.getSdk,
            "pairing-signin-prompt") { p1, p2 ->
            PairingSigninPrompt(p1)
        }


        else -> GenaiAiControls.featurePrefChange
    }
}
