/*
 * Composable wrapper that renders AddStopChip and hands it onClick.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable

class ThemeColorPickerLambda9(
    private val onClick: () -> Unit,
) : @Composable() () -> Unit {
    @Composable
    override operator fun invoke() {
        AddStopChip(onClick = onClick)
    }
}
