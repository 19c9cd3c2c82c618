/*
 * Runs the Onboarding call when classId is 0 and otherwise does nothing, returning Unit for every
 * other byte.
 */
package org.mozilla.fenix.GleanMetrics

import kotlin.jvm.functions.Function0

// classId selects which of the merged lambda bodies runs.
class OnboardingExternalSyntheticLambda9(@JvmField val classId: Byte) : Function0<Any?> {
    override fun invoke(): Any? = when (classId.toInt()) {
        0 -> Onboarding.`$r8$lambda$ifgPceyqLYDjVp3dphXVxBWdMsQ`()
        else -> Unit
    }
}
