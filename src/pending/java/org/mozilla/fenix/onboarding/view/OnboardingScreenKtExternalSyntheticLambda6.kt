/*
 * Runs one of two captured callbacks, chosen by `$r8$classId`. With 0, it forwards a Boolean
 * argument to a captured one-argument function and then runs a captured no-argument function. With
 * any other value, it treats the argument as an EngineSession.Observer. It then passes that
 * observer a PromptRequest.CertificateRequest built from a captured GeckoView certificate request
 * and a captured callback.
 */
package org.mozilla.fenix.onboarding.view

import mozilla.components.browser.engine.gecko.prompt.`GeckoPromptDelegate$$ExternalSyntheticLambda60`
import mozilla.components.concept.engine.EngineSession
import mozilla.components.concept.engine.prompt.PromptRequest
import org.mozilla.geckoview.GeckoSession

class OnboardingScreenKtExternalSyntheticLambda6(o: Any?, function: Function<*>, b: Byte) : Function1<Any?, Any?> {
    // Selects which of the two captured calls this instance performs
    val `$r8$classId`: Byte = b
    val `f$0`: Any? = o
    val `f$1`: Function<*> = function

    override fun invoke(o: Any?): Any? {
        val b = `$r8$classId`
        val function = `f$1`
        val o1 = `f$0`
        when (b.toInt()) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val function1 = o1 as Function1<Any?, Any?>
                @Suppress("UNCHECKED_CAST")
                val function2 = function as Function0<Any?>
                val b1 = o as Boolean
                // The Boolean handler always runs before the follow-up function, and both results
                // are discarded.
                function1.invoke(b1)
                function2.invoke()
                return Unit
            }
            else -> {
                // In this branch the invocation argument must be an EngineSession.Observer rather
                // than a Boolean.
                val request = o1 as GeckoSession.PromptDelegate.CertificateRequest
                val lambda = function as `GeckoPromptDelegate$$ExternalSyntheticLambda60`
                val observer = o as EngineSession.Observer
                // The host is asserted non-null, so a request without a host throws
                // NullPointerException before the observer is notified.
                observer.onPromptRequest(
                    PromptRequest.CertificateRequest(
                        request.host!!,
                        request.issuers,
                        lambda,
                    ),
                )
                return Unit
            }
        }
    }
}
