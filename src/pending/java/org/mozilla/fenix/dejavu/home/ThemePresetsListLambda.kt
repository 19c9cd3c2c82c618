package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.lazy.LazyListScope
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme

@Suppress("NOTHING_TO_INLINE")
class ThemePresetsListLambda(
    val theme: WorkspaceTheme,
    val onThemeChange: (WorkspaceTheme) -> Unit,
    val colors: List<Int>,
    val onDone: () -> Unit,
) : Function1<LazyListScope, Unit> {
    /**
     * The order is fixed: header, one item per preset, then footer. With no keys, items are
     * identified by their position.
     */
    override operator fun invoke(p1: LazyListScope) {
        p1.item( content = ThemeHeaderItem(onThemeChange, theme))
        val presets = themePresets
        p1.items(
            count = presets.size,
            key = null,
            contentType = ThemePresetContentType(presets),
            itemContent = ThemePresetItem(presets, theme, onThemeChange),
        )
        p1.item( content = ThemeFooterItem(colors, onDone))
    }
}
