/*
 * Chooses by classId between an Onboarding call and a new Compose AndroidPathMeasure that wraps a
 * fresh Android PathMeasure. Visibility diagnostics are suppressed for this whole file.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.mozilla.fenix.GleanMetrics

import android.graphics.PathMeasure
import androidx.compose.ui.graphics.AndroidPathMeasure
import kotlin.jvm.functions.Function0

// classId selects which of the merged lambda bodies runs.
class OnboardingExternalSyntheticLambda37(@JvmField val classId: Byte) : Function0<Any?> {
    /**
     * Any non-zero byte creates a new PathMeasure on every call, so the results never share
     * measuring state.
     */
    override fun invoke(): Any? = when (classId.toInt()) {
        0 -> Onboarding.`$r8$lambda$VEMaqO7NrJJdHWEyOgRolx5OHiM`()
        else -> AndroidPathMeasure(PathMeasure())
    }
}
