/*
 * Fills a lazy list with theme choices in a fixed order: a leading item built from the current
 * theme, one row for each entry in themePresets, and then a custom-colors item that uses colors
 * and onDone.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme

@Suppress("NOTHING_TO_INLINE")
class ThemePresetsListLambda(
    val theme: WorkspaceTheme?,
    val onThemeChange: (WorkspaceTheme?) -> Unit,
    val colors: List<Int>?,
    val onDone: () -> Unit,
) : Function1<LazyListScope, Unit> {
    override operator fun invoke(p1: LazyListScope) {
        p1.item( content = ThemeChoiceLambda(onThemeChange, theme))
        val presets = themePresets
        p1.items(presets) { preset ->
            ThemeChoiceLambda(preset.colors, preset.colors == theme?.colors, ThemeColorPickAction(onThemeChange, preset.colors, theme), 0)()
        }
        p1.item( content = CustomThemeChoiceLambda(colors, onDone))
    }
}
