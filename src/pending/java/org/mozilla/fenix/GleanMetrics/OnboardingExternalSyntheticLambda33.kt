/*
 * Adapts one call on Onboarding into a Function0 that returns its result.
 */
package org.mozilla.fenix.GleanMetrics

import kotlin.jvm.functions.Function0

class OnboardingExternalSyntheticLambda33 : Function0<Any?> {
    override fun invoke(): Any? = Onboarding.`$r8$lambda$voY29F_1ctwbWJOiKpWOl68VQds`()
}
