/*
 * Composable wrapper that renders HexField with a fixed value and passes it onChange.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable

class ThemeColorPickerLambda19(
    private val value: Int,
    private val onChange: (Int) -> Unit,
) : @Composable() () -> Unit {
    @Composable
    override operator fun invoke() {
        HexField(value, onChange)
    }
}
