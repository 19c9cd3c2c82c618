/*
 * When invoked inside composition, draws EchoLogo with no arguments.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.runtime.Composable

class EchoLogoLambda {
    @Composable
    operator fun invoke() {
        EchoLogo()
    }

}
