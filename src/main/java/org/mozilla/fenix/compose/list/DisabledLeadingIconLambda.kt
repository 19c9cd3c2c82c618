/*
 * Supplies the leading slot of an icon list item. It picks visibility and colour from the enabled
 * state, then hands off to ListItemKt.IconListItemBeforeIcon_Bx497Mc. When the composer allows
 * skipping, it keeps the previous output instead.
 */
package org.mozilla.fenix.compose.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ListItemColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

class DisabledLeadingIconLambda(
    val tint: Color,
    val colors: ListItemColors,
    val shrinkViewport: Painter,
    val contentDescription: String,
    val enabled: Boolean,
    val leadingIcon: Boolean,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        run {
            // The icon is shown whenever leadingIcon holds, whether or not the item is enabled.
            val showIcon = leadingIcon
            // Disabled items take their colour from colors rather than from tint.
            val iconColor = if (enabled) {
                tint
            } else {
                colors.disabledLeadingIconColor
            }
            IconListItemBeforeIcon(
                showIcon,
                shrinkViewport,
                contentDescription,
                iconColor,
            )
        }
    }
}
