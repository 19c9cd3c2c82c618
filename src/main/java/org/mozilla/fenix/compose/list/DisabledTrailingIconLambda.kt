/*
 * Supplies the trailing slot of an icon list item. It picks the icon colour from the enabled
 * state, then forwards that colour to ListItemKt.IconListItemAfterIcon_FHprtrg together with the
 * painter, the click handler and any trailing content. Unlike the leading slot, enabled and
 * showIcon are passed on separately rather than combined here.
 */
package org.mozilla.fenix.compose.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ListItemColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

class DisabledTrailingIconLambda(
    val enabled: Boolean,
    val tint: Color,
    val colors: ListItemColors,
    val showIcon: Boolean,
    val painter: Painter,
    val contentDescription: String,
    val onClick: (() -> Unit)?,
    val afterContent: (@Composable () -> Unit)?,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        run {
            // tint applies only while the item is enabled; otherwise
            // colors.disabledTrailingIconColor is used.
            val iconColor = if (enabled) {
                tint
            } else {
                colors.disabledTrailingIconColor
            }
            IconListItemAfterIcon(
                showIcon,
                enabled,
                painter,
                contentDescription,
                iconColor,
                onClick,
                afterContent,
            )
        }
    }
}
