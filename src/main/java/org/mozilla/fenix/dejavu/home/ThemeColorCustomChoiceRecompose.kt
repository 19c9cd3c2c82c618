/*
 * A composable function object that calls CustomThemeChoice, passing its stored colors, selected
 * flag and click handler through unchanged.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable

class ThemeColorCustomChoiceRecompose(
    private val colors: List<Int>,
    private val selected: Boolean,
    private val onClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CustomThemeChoice(colors, selected, onClick)
    }
}
