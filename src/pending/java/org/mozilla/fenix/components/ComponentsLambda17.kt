/*
 * Returns an AppStartReasonProvider over a DefaultProcessInfoProvider for classId 0, null for 1,
 * and the result of AiSummarize.metricInitializer() for any other id.
 */
package org.mozilla.fenix.components

import mozilla.components.support.base.android.DefaultProcessInfoProvider
import org.mozilla.fenix.GleanMetrics.AiSummarize
import org.mozilla.fenix.customtabs.CustomTabsService
import org.mozilla.fenix.perf.AppStartReasonProvider

// Several lambda bodies share this class; classId selects which one runs.
class ComponentsLambda17 : Function0<Any?> {
    private val classId: Byte

    /**
     * The service argument is ignored. Constructing with it only fixes classId at 1, so invoke
     * returns null.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(service: CustomTabsService) {
        classId = 1
    }

    override operator fun invoke(): Any? {
        return when (classId.toInt()) {
            0 -> AppStartReasonProvider(DefaultProcessInfoProvider())
            1 -> null
            else -> AiSummarize.metricInitializer()
        }
    }

    constructor(classId: Byte) {
        this.classId = classId
    }
}
