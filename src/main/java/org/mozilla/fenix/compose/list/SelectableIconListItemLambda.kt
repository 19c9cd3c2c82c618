/*
 * Re-runs the selectable icon list item when Compose restarts its scope. The constructor captures
 * every argument of one call, and invoke passes them back unchanged to
 * ListItemKt.SelectableIconListItem_QKznDTY, along with the composer and the adjusted change
 * flags. Each instance holds exactly one set of arguments and shares nothing with other calls.
 */
package org.mozilla.fenix.compose.list

import androidx.compose.material3.ListItemColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * Recomposition lambda that calls the selectable icon list item again with the captured arguments.
 */
class SelectableIconListItemLambda(
    val label: String,
    val selected: Boolean,
    val modifier: Modifier,
    val selectableModifier: Modifier,
    val colors: ListItemColors,
    val maxLabelLines: Int,
    val description: String,
    val enabled: Boolean,
    val disabledAlpha: Float,
    val onClick: (() -> Unit)?,
    val onLongClick: (() -> Unit)?,
    val beforeIconTint: Color,
    val beforeIconPainter: Painter,
    val afterIconDescription: String,
    val afterIconTint: Color,
    val afterIconPainter: Painter,
    val afterContent: (@Composable () -> Unit)?,
    val changed: Int,
    val changed1: Int,
    val defaults: Int,
) {
    @Composable
    operator fun invoke() {
        // The defaults mask goes through exactly as captured.
        SelectableIconListItem(
            label,
            selected,
            modifier,
            selectableModifier,
            colors,
            maxLabelLines,
            description,
            enabled,
            disabledAlpha,
            onClick,
            onLongClick,
            beforeIconTint,
            beforeIconPainter,
            afterIconDescription,
            afterIconTint,
            afterIconPainter,
            afterContent,
        )
    }
}
