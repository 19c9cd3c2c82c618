/*
 * With classId zero, returns a FeatureHolder on FxNimbus.getSdk for
 * "private-mode-and-stories-entry-point", whose lambda builds PrivateModeAndStoriesEntryPoint; any
 * other value returns GeneratedPasswordDialog.lazyInitializer2().
 */
package org.mozilla.fenix.nimbus

import kotlin.jvm.functions.Function0

import org.mozilla.experiments.nimbus.internal.FeatureHolder
import org.mozilla.fenix.GleanMetrics.GeneratedPasswordDialog

class PrivateModeAndStoriesEntryPointOrGeneratedPasswordDialog(private val classId: Byte) :
        Function0<Any?> {
    override fun invoke(): Any = when (classId) {
        (0b00000000).toByte() -> FeatureHolder(
            FxNimbus.getSdk,
            "private-mode-and-stories-entry-point",
        ) { p1, _ ->
            PrivateModeAndStoriesEntryPoint(p1)
        }


        else -> GeneratedPasswordDialog.shown
    }
}
