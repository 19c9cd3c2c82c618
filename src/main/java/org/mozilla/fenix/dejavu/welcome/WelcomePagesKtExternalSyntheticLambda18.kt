/*
 * Creates the initial state holder for a flag that starts as false.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.runtime.mutableStateOf

class WelcomePagesKtExternalSyntheticLambda18 : Function0<Any?> {

    override fun invoke(): Any? {
        return mutableStateOf(false)
    }
}
