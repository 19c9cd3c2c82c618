/*
 * Treats its argument as a SyncState and answers whether that state holds a non-null account; any
 * other argument type throws ClassCastException.
 */
package org.mozilla.fenix.onboarding.view

import mozilla.components.service.fxa.store.SyncState

class OnboardingScreenKtExternalSyntheticLambda9 : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        val state = o as SyncState
        return state.account != null
    }
}
