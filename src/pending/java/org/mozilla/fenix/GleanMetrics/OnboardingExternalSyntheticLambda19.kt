/*
 * Adapts one call on Onboarding into a Function0 that returns its result.
 */
package org.mozilla.fenix.GleanMetrics

import kotlin.jvm.functions.Function0

class OnboardingExternalSyntheticLambda19 : Function0<Any?> {
    override fun invoke(): Any? = Onboarding.`$r8$lambda$gyXLe9x4HaRIWP_542TnMsdFRP4`()
}
