/*
 * Chooses by classId between an Onboarding call, a new Compose vector PathComponent, and Unit.
 * Visibility diagnostics are suppressed for this file.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.mozilla.fenix.GleanMetrics

import androidx.compose.ui.graphics.vector.PathComponent
import kotlin.jvm.functions.Function0

// classId selects which of the merged lambda bodies runs.
class OnboardingExternalSyntheticLambda42(@JvmField val classId: Byte) : Function0<Any?> {
    /**
     * 0 delegates to Onboarding, 1 builds a fresh PathComponent on each call, and any other byte
     * returns Unit.
     */
    override fun invoke(): Any? = when (classId.toInt()) {
        0 -> Onboarding.`$r8$lambda$oJTFcjHS6zemGqqm7RepaaX61Fc`()
        1 -> PathComponent()
        else -> Unit
    }
}
