/*
 * Checks that accepting the terms calls the handler's onAcceptTermsButtonClicked before the
 * callback that moves the page on, by recording both calls in order.
 */
package org.mozilla.fenix.onboarding.view

import org.junit.Assert.assertEquals
import org.junit.Test

class TermsAcceptTest {
    @Test
    fun `accepting the terms reaches the handler before the page moves on`() {
        val calls = mutableListOf<String>()
        val handler = object : OnboardingTermsOfServiceEventHandler {
            override fun onAcceptTermsButtonClicked() { calls += "accepted" }
        }
        OnboardingScreenKtExternalSyntheticLambda5(handler) { calls += "next" }()
        assertEquals(listOf("accepted", "next"), calls)
    }
}
