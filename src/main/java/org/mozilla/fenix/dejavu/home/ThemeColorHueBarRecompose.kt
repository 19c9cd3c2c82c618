/*
 * A composable function object that calls HueBar with its stored hue and change handler.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable

class ThemeColorHueBarRecompose(private val hue: Float, private val onChange: (Float) -> Unit) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        HueBar(hue, onChange)
    }
}
