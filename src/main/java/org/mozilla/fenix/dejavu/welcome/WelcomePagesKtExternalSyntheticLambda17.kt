/*
 * Recomposes WelcomePageContent for the captured page and look, and passes action through
 * unchanged.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.runtime.Composable

class WelcomePagesKtExternalSyntheticLambda17(
    val page: WelcomePage,
    val look: WelcomeLook,
    val action: Function0<Unit>,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) {

    @Composable
    operator fun invoke() {
        WelcomePageContent(this.page, this.look, this.action)
    }
}
