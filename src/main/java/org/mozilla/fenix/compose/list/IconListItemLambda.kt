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
    val headline: String,
    val modifier: Modifier,
    val selectableModifier: Modifier,
    val colors: ListItemColors,
    alertFooter: Int,
    val tertiaryTextState: String,
    val trailingOnClick: Int,
    val enabled: Boolean,
    val alpha: Float,
    val onClick: (() -> Unit)?,
    val iconTint: Color,
    val icon: Painter,
    val contentDescription: String,
    val selected: Boolean,
    val tint: Boolean,
    val description: Color,
    val leadingIcon: PaddingValues,
    val trailingIcon: Painter,
    val onCheckedChange: String,
    val colorTint: (() -> Unit)?,
    val contentColor: (@Composable () -> Unit)?,
    val changed: Int,
    val changed1: Int,
    val changed2: Int,
    val defaults: Int,
) {
    /**
     * Only the low eight bits survive this conversion. Values from -128 to 127 come back unchanged
     * through toInt, while larger ones wrap, so 300 becomes 44.
     */
    val alertFooter: Byte = alertFooter.toByte()

    private val alertFooterValue: Int = alertFooter

    @Composable
    operator fun invoke() {
        // The argument order must match the target's parameters exactly, because many neighbouring
        // parameters share a type, such as the several Strings and Booleans.
        IconListItem(
            headline,
            modifier,
            selectableModifier,
            colors,
            alertFooterValue,
            tertiaryTextState,
            trailingOnClick,
            enabled,
            alpha,
            onClick,
            iconTint,
            icon,
            contentDescription,
            selected,
            tint,
            description,
            leadingIcon,
            trailingIcon,
            onCheckedChange,
            colorTint,
            contentColor,
        )
    }
}
