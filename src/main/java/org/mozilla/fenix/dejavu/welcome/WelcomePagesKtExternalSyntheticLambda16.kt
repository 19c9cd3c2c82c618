/*
 * Recomposes SuggestionsSwitch with the captured modifier each time it is invoked.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class WelcomePagesKtExternalSyntheticLambda16(
    val modifier: Modifier,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) {

    @Composable
    operator fun invoke() {
        SuggestionsSwitch(this.modifier)
    }
}
