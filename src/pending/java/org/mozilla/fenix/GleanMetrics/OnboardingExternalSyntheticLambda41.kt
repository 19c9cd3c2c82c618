/*
 * Chooses by classId between an Onboarding call, a new default OverscrollConfiguration, and Unit.
 * The OptIn annotation is needed because ExperimentalFoundationApi marks that API.
 */
package org.mozilla.fenix.GleanMetrics

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.OverscrollConfiguration
import kotlin.jvm.functions.Function0

// classId selects which of the merged lambda bodies runs.
@OptIn(ExperimentalFoundationApi::class)
class OnboardingExternalSyntheticLambda41(@JvmField val classId: Byte) : Function0<Any?> {
    /**
     * 0 delegates to Onboarding, 1 returns a newly built OverscrollConfiguration with default
     * arguments, and any other byte returns Unit.
     */
    override fun invoke(): Any? = when (classId.toInt()) {
        0 -> Onboarding.`$r8$lambda$YPekecwb_DHnaPHtDljEpw0pEos`()
        1 -> OverscrollConfiguration()
        else -> Unit
    }
}
