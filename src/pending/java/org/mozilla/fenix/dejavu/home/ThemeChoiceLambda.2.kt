package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

@Suppress("NOTHING_TO_INLINE")
class ThemeChoiceLambda : Function2<Composer, Int, Unit> {
    val colors: List<Int>
    val isSelected: Boolean
    val onSelect: () -> Unit
    val changed: Byte
    override operator fun invoke(p1: Composer, p2: Int) =
        ThemeChoice(
            colors,
            isSelected,
            onSelect,
            p1,
            updateChangedFlags(changed.toInt() or 1),
        )

    constructor(colors: List<Int>, isSelected: Boolean, onSelect: () -> Unit, changed: Int) {
        this.colors = colors
        this.isSelected = isSelected
        this.onSelect = onSelect
        // Narrowed to Byte, so only the low eight flag bits survive. A set eighth bit comes back
        // negative through toInt before invoke forces the lowest bit on.
        this.changed = changed.toByte()
    }
}
