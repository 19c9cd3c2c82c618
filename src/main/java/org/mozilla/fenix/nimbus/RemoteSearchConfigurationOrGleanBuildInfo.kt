/*
 * With classId zero, returns a FeatureHolder on FxNimbus.getSdk for "remote-search-configuration",
 * whose lambda builds RemoteSearchConfiguration; any other value returns
 * GleanBuildInfo.lazyInitializer().
 */
package org.mozilla.fenix.nimbus

import kotlin.jvm.functions.Function0

import org.mozilla.experiments.nimbus.internal.FeatureHolder
import org.mozilla.fenix.GleanMetrics.GleanBuildInfo

class RemoteSearchConfigurationOrGleanBuildInfo(private val classId: Byte) : Function0<Any?> {
    override fun invoke(): Any = when (classId) {
        (0b00000000).toByte() -> FeatureHolder(FxNimbus.getSdk, "remote-search-configuration") { p1, p2 ->
            RemoteSearchConfiguration(p1)
        }


        else -> GleanBuildInfo.buildInfo
    }
}
