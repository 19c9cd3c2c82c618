/*
 * Holds a row scope and the text resources that ChoiceText needs to draw inside that row;
 * secondaryTextRes may be null.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

class WelcomePagesKtExternalSyntheticLambda13(
    val rowScope: RowScope,
    val textRes: Int,
    val secondaryTextRes: Int?,
) {

    // Restarts ChoiceText with the captured arguments.
    @Composable
    operator fun invoke() {
        with(rowScope) { ChoiceText(textRes, secondaryTextRes) }
    }
}
