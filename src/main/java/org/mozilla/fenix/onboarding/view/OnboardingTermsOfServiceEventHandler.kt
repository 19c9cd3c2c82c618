package org.mozilla.fenix.onboarding.view

/** Handles what the user does on the onboarding terms of service page. */
interface OnboardingTermsOfServiceEventHandler {
    /** The user accepted the terms. */
    fun onAcceptTermsButtonClicked()
}
