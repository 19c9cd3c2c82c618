/*
 * With classId zero, returns a FeatureHolder on FxNimbus.getSdk for "pdf-viewer", building
 * PdfViewer; any other value returns GenaiAiControls.lazyInitializer3().
 */
package org.mozilla.fenix.nimbus

import kotlin.jvm.functions.Function0

import org.mozilla.experiments.nimbus.internal.FeatureHolder
import org.mozilla.fenix.GleanMetrics.GenaiAiControls

class PdfViewerOrGenaiAiControls(private val classId: Byte) : Function0<Any?> {
    override fun invoke(): Any = when (classId) {
        (0b00000000).toByte() -> FeatureHolder(FxNimbus.getSdk, "pdf-viewer") { p1, p2 ->
            PdfViewer(p1)
        }


        else -> GenaiAiControls.featuresBlocked
    }
}
