/*
 * Invokes the first captured function and then the second, discarding both results and returning
 * Unit to the caller.
 */
package org.mozilla.fenix.onboarding.view

class OnboardingScreenKtExternalSyntheticLambda7(
    function: Function0<Any?>,
    function1: Function0<Any?>,
) : Function0<Any?> {
    val `f$0`: Function0<Any?> = function
    val `f$1`: Function0<Any?> = function1

    override fun invoke(): Any? {
        `f$0`.invoke()
        `f$1`.invoke()
        return Unit
    }
}
