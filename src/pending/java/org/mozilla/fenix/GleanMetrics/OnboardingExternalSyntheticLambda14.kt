/*
 * Adapts one call on Onboarding into a Function0 that returns its result.
 */
package org.mozilla.fenix.GleanMetrics

import kotlin.jvm.functions.Function0

class OnboardingExternalSyntheticLambda14 : Function0<Any?> {
    override fun invoke(): Any? = Onboarding.`$r8$lambda$z6UHe6BKJEdJ_C9fTBf69C8WjcI`()
}
