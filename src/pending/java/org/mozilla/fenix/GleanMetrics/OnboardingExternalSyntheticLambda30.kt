/*
 * Adapts one call on Onboarding into a Function0 that returns its result.
 */
package org.mozilla.fenix.GleanMetrics

import kotlin.jvm.functions.Function0

class OnboardingExternalSyntheticLambda30 : Function0<Any?> {
    override fun invoke(): Any? = Onboarding.`$r8$lambda$9FhZX_3BDpV8ceE8P5rBMNY97Dg`()
}
