/*
 * Chooses by classId between an Onboarding call, a new Compose vector GroupComponent, and Unit.
 * Visibility diagnostics are suppressed for this file.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.mozilla.fenix.GleanMetrics

import androidx.compose.ui.graphics.vector.GroupComponent
import kotlin.jvm.functions.Function0

// classId selects which of the merged lambda bodies runs.
class OnboardingExternalSyntheticLambda40(@JvmField val classId: Byte) : Function0<Any?> {
    /**
     * There are three outcomes. 0 delegates to Onboarding, 1 builds a fresh GroupComponent on each
     * call, and any other byte returns Unit.
     */
    override fun invoke(): Any? = when (classId.toInt()) {
        0 -> Onboarding.`$r8$lambda$BNx5O_ivUzksziU11MwrofqN6NQ`()
        1 -> GroupComponent()
        else -> Unit
    }
}
