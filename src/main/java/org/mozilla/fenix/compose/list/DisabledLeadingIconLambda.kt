/*
 * Supplies the leading slot of an icon list item. It picks visibility and colour from the enabled
 * state, then hands off to ListItemKt.IconListItemBeforeIcon_Bx497Mc. When the composer allows
 * skipping, it keeps the previous output instead.
 */
package org.mozilla.fenix.compose.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ListItemColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

class DisabledLeadingIconLambda(
    val tint: Color,
    val colors: ListItemColors,
    val shrinkViewport: Painter,
    val contentDescription: String,
    val enabled: Boolean,
    val leadingIcon: Boolean,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            // An item that is not enabled never shows the icon, whatever leadingIcon holds.
            val showIcon = enabled && leadingIcon
            // Disabled items take their colour from colors rather than from tint.
            val iconColor = if (enabled) {
                tint
            } else {
                colors.disabledLeadingIconColor
            }
            ListItemKt.IconListItemBeforeIcon_Bx497Mc(
                showIcon,
                shrinkViewport,
                contentDescription,
                iconColor,
                composer,
                64,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
