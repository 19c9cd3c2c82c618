/*
 * Composable wrapper that shows ThemeColorDialog seeded with colors and passes the dismiss and
 * confirm callbacks straight through.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable

class ThemeColorPickerLambda2(
    private val colors: List<Int>,
    private val onDismiss: () -> Unit,
    private val onConfirm: (List<Int>) -> Unit,
) : @Composable() () -> Unit {
    @Composable
    override operator fun invoke() {
        ThemeColorDialog(
            initial = colors,
            onDismiss = onDismiss,
            onConfirm = onConfirm,
        )
    }
}
