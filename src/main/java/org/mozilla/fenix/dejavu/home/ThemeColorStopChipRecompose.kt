/*
 * A composable function object that renders a StopChip from stored values. It passes a null
 * onRemove through as-is.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class ThemeColorStopChipRecompose(
    private val color: Color,
    private val selected: Boolean,
    private val onClick: () -> Unit,
    private val onRemove: (() -> Unit)?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        StopChip(color, selected, onClick, onRemove)
    }
}
