/*
 * Renders theme choices in two ways: a lazy item for the default entry, which passes null colors
 * and reports null on select, and a class that stores a theme's colors and selection and draws
 * them when invoked.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme

/**
 * The default entry shows as selected only while the current theme is null.
 */
internal fun ThemeChoiceLambda(
    function: (WorkspaceTheme?) -> Unit,
    theme: WorkspaceTheme?,
): @Composable LazyItemScope.() -> Unit = {
    ThemeChoice(null, theme == null, { function(null) })
}

class ThemeChoiceLambda {
    val colors: List<Int>
    val isSelected: Boolean
    val onSelect: () -> Unit
    val changed: Byte
    @Composable
    operator fun invoke() {
        ThemeChoice(colors, isSelected, onSelect)
    }

    constructor(colors: List<Int>, isSelected: Boolean, onSelect: () -> Unit, changed: Int) {
        this.colors = colors
        this.isSelected = isSelected
        this.onSelect = onSelect
        // toByte keeps only the low 8 bits, so 300 becomes 44.
        this.changed = changed.toByte()
    }
}
