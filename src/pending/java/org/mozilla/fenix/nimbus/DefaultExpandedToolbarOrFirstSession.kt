/*
 * With classId zero, returns a FeatureHolder on FxNimbus.getSdk for "default-expanded-toolbar",
 * whose lambda builds DefaultExpandedToolbar; otherwise returns FirstSession.lazyInitializer().
 */
package org.mozilla.fenix.nimbus

import kotlin.jvm.functions.Function0

import org.mozilla.experiments.nimbus.internal.FeatureHolder
import org.mozilla.fenix.GleanMetrics.FirstSession

class DefaultExpandedToolbarOrFirstSession(private val classId: Byte) : Function0<Any?> {
    override fun invoke(): Any = when (classId) {
        (0b00000000).toByte() -> FeatureHolder(FxNimbus.getSdk,
            "default-expanded-toolbar") { p1, _ ->
            DefaultExpandedToolbar(p1)
        }


        else -> FirstSession.lazyInitializer()
    }
}
