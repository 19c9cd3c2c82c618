/*
 * With classId zero, returns a FeatureHolder on FxNimbus.getSdk for "private-browsing-lock", whose
 * lambda builds PrivateBrowsingLock; any other value returns
 * GeneratedPasswordDialog.lazyInitializer1().
 */
package org.mozilla.fenix.nimbus

import kotlin.jvm.functions.Function0

import org.mozilla.experiments.nimbus.internal.FeatureHolder
import org.mozilla.fenix.GleanMetrics.GeneratedPasswordDialog

class PrivateBrowsingLockOrGeneratedPasswordDialog(private val classId: Byte) : Function0<Any?> {
    override fun invoke(): Any = when (classId) {
        (0b00000000).toByte() -> FeatureHolder(FxNimbus.getSdk, "private-browsing-lock") { p1, _ ->
            PrivateBrowsingLock(p1)
        }


        else -> GeneratedPasswordDialog.filled
    }
}
