package org.mozilla.fenix.components

import org.mozilla.fenix.GleanMetrics.AiSummarize
import org.mozilla.fenix.perf.StartupActivityLog

// Several lambda bodies share this class; classId selects which one runs.
class ComponentsLambda18(
    private val classId: Byte,
) : Function0<Any?> {

    override operator fun invoke(): Any? {
        // Only classId 0 builds a new StartupActivityLog; any other value gives the secondary
        // initializer.
        return when (classId.toInt()) {
            0 -> StartupActivityLog()
            else -> AiSummarize.secondaryMetricInitializer()
        }
    }
}
