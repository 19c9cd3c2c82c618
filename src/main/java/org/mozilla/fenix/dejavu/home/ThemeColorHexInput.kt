/*
 * Cleans typed hex text into state and reports a color to onValid only when parseHex accepts the
 * cleaned text.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState

class ThemeColorHexInput(private val state: MutableState<String>, private val onValid: (Int) -> Unit) :
    (String) -> Unit {
    override fun invoke(input: String) {
        // Uppercases the input, keeps only '#', digits and A–F, then caps the result at seven
        // characters. For example, "#ff00zz11" becomes "#FF0011".
        val cleaned = buildString {
            input.uppercase().forEach { c -> if (c == '#' || c.isDigit() || c in 'A'..'F') append(c) }
        }.take(7)
        state.value = cleaned
        parseHex(state.value)?.let { onValid(it) }
    }
}
