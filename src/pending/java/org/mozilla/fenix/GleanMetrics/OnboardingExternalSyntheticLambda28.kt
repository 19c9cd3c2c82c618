/*
 * Adapts one call on Onboarding into a Function0 that returns its result.
 */
package org.mozilla.fenix.GleanMetrics

import kotlin.jvm.functions.Function0

class OnboardingExternalSyntheticLambda28 : Function0<Any?> {
    override fun invoke(): Any? = Onboarding.`$r8$lambda$BEMlb5agXVxyedk_7R_Lty_BsHo`()
}
