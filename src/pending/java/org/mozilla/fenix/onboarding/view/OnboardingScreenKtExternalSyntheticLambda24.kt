/*
 * Redraws OnboardingBackground with the two captured booleans, using the composer from the first
 * argument and change flags derived from 1; the second argument is ignored.
 */
package org.mozilla.fenix.onboarding.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class OnboardingScreenKtExternalSyntheticLambda24(i: Int, z: Boolean, z1: Boolean) : Function2<Any?, Any?, Any?> {
    val `f$0`: Boolean = z
    val `f$1`: Boolean = z1

    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as Composer
        val changedFlags = updateChangedFlags(1)
        OnboardingScreenKt.OnboardingBackground(`f$0`, `f$1`, composer, changedFlags)
        return Unit
    }
}
