/*
 * Re-runs the icon list item when Compose restarts its scope. It holds the arguments of one call
 * and passes them back to ListItemKt.IconListItem_XfM40Ao in the same order, together with the
 * composer and three remapped change-flag words. The defaults mask is passed through as captured.
 */
package org.mozilla.fenix.compose.list

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ListItemColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * Recomposition lambda that calls the icon list item again with the captured arguments.
 */
class IconListItemLambda(
    val label: String,
    val modifier: Modifier,
    val selectableModifier: Modifier,
    val colors: ListItemColors,
    val maxLabelLines: Int,
    val description: String,
    val maxDescriptionLines: Int,
    val enabled: Boolean,
    val disabledAlpha: Float,
    val onClick: (() -> Unit)?,
    val beforeIconTint: Color,
    val beforeIconPainter: Painter,
    val beforeIconDescription: String,
    val showBeforeIcon: Boolean,
    val showAfterIcon: Boolean,
    val afterIconTint: Color,
    val contentPadding: PaddingValues,
    val afterIconPainter: Painter,
    val afterIconDescription: String,
    val onAfterIconClick: (() -> Unit)?,
    val afterContent: (@Composable () -> Unit)?,
    val changed: Int,
    val changed1: Int,
    val changed2: Int,
    val defaults: Int,
) {
    @Composable
    operator fun invoke() {
        // The argument order must match the target's parameters exactly, because many neighbouring
        // parameters share a type, such as the several Strings and Booleans.
        IconListItem(
            label,
            modifier,
            selectableModifier,
            colors,
            maxLabelLines,
            description,
            maxDescriptionLines,
            enabled,
            disabledAlpha,
            onClick,
            beforeIconTint,
            beforeIconPainter,
            beforeIconDescription,
            showBeforeIcon,
            showAfterIcon,
            afterIconTint,
            contentPadding,
            afterIconPainter,
            afterIconDescription,
            onAfterIconClick,
            afterContent,
        )
    }
}
