/*
 * Shows one look chip, passing its selected flag and click callback through unchanged.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable

internal class HomeDialogsKtLambda15(
    private val `$look`: Int,
    private val `$selected`: Boolean,
    private val `$onClick`: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The Int look value is passed as the chip's text argument.
        LookChip(
            text = `$look`,
            selected = `$selected`,
            onClick = `$onClick`,
        )
    }
}
