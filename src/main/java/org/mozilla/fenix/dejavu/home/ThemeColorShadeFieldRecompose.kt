/*
 * A composable function object that calls ShadeField with its stored hsv value and change handler.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable

class ThemeColorShadeFieldRecompose(private val hsv: Hsv, private val onChange: (Hsv) -> Unit) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ShadeField(hsv, onChange)
    }
}
