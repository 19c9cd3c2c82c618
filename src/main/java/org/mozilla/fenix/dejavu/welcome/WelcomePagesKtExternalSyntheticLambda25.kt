/*
 * Recomposes IntroPage, which takes no arguments, when invoked.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.runtime.Composable

class WelcomePagesKtExternalSyntheticLambda25 {

    @Composable
    operator fun invoke() {
        IntroPage()
    }
}
