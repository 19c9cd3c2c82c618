/*
 * Tells the captured terms-of-service handler that the accept button was clicked, then runs the
 * captured function, so the handler always acts first. The call returns Unit.
 */
package org.mozilla.fenix.onboarding.view

class OnboardingScreenKtExternalSyntheticLambda5(
    handler: OnboardingTermsOfServiceEventHandler,
    function: Function0<Any?>,
) : Function0<Any?> {
    val `f$0`: OnboardingTermsOfServiceEventHandler = handler
    val `f$1`: Function0<Any?> = function

    override fun invoke(): Any? {
        `f$0`.onAcceptTermsButtonClicked()
        `f$1`.invoke()
        return Unit
    }
}
