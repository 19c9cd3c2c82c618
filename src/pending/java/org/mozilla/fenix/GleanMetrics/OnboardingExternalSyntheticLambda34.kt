/*
 * Adapts one call on Onboarding into a Function0 that returns its result.
 */
package org.mozilla.fenix.GleanMetrics

import kotlin.jvm.functions.Function0

class OnboardingExternalSyntheticLambda34 : Function0<Any?> {
    override fun invoke(): Any? = Onboarding.`$r8$lambda$ENq8Z4guJjMFyb1GkebxpslgxdA`()
}
