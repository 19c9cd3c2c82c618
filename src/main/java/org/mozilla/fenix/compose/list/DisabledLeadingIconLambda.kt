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
    val painter: Painter,
    val contentDescription: String,
    val enabled: Boolean,
    val showIcon: Boolean,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        run {
            // Disabled items take their colour from colors rather than from tint.
            val iconColor = if (enabled) {
                tint
            } else {
                colors.disabledLeadingIconColor
            }
            // The icon is shown whenever showIcon holds, whether or not the item is enabled.
            IconListItemBeforeIcon(
                showIcon,
                painter,
                contentDescription,
                iconColor,
            )
        }
    }
}
