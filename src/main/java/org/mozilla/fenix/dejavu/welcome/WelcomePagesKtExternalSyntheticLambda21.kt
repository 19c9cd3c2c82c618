/*
 * Sets the captured Boolean state to true; Compose then recomposes anything that reads it.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.runtime.MutableState

class WelcomePagesKtExternalSyntheticLambda21(
    val mutableState: MutableState<Boolean>,
) : Function0<Any?> {

    override fun invoke(): Any? {
        this.mutableState.value = true
        return Unit
    }
}
