/*
 * Runs the Onboarding call when classId is 0 and returns null for every other classId.
 */
package org.mozilla.fenix.GleanMetrics

import kotlin.jvm.functions.Function0

// classId selects which of the merged lambda bodies runs.
class OnboardingExternalSyntheticLambda1(@JvmField val classId: Byte) : Function0<Any?> {
    override fun invoke(): Any? = when (classId.toInt()) {
        0 -> Onboarding.`$r8$lambda$9JXX1pq7NBs6d85KLzGJ6LwMNrI`()
        else -> null
    }
}
