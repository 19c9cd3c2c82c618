/*
 * Adapts one call on Onboarding into a Function0 that returns its result.
 */
package org.mozilla.fenix.GleanMetrics

import kotlin.jvm.functions.Function0

class OnboardingExternalSyntheticLambda24 : Function0<Any?> {
    override fun invoke(): Any? = Onboarding.`$r8$lambda$9TA7HTlqN_NLERhetEIB2JnfcPg`()
}
