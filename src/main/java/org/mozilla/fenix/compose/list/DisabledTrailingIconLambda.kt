/*
 * Supplies the trailing slot of an icon list item. It picks the icon colour from the enabled
 * state, then forwards that colour to ListItemKt.IconListItemAfterIcon_FHprtrg together with the
 * painter, the click handler and any trailing content. Unlike the leading slot, enabled and
 * leadingIcon are passed on separately rather than combined here.
 */
package org.mozilla.fenix.compose.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ListItemColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

class DisabledTrailingIconLambda(
    val enabled: Boolean,
    val tint: Color,
    val colors: ListItemColors,
    val leadingIcon: Boolean,
    val visibilityState: Painter,
    val contentDescription: String,
    val trailingIconOnClick: (() -> Unit)?,
    val trailingContent: ((Composer, Int) -> Unit)?,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            // tint applies only while the item is enabled; otherwise
            // colors.disabledTrailingIconColor is used.
            val iconColor = if (enabled) {
                tint
            } else {
                colors.disabledTrailingIconColor
            }
            ListItemKt.IconListItemAfterIcon_FHprtrg(
                leadingIcon,
                enabled,
                visibilityState,
                contentDescription,
                iconColor,
                trailingIconOnClick,
                trailingContent,
                composer,
                512,
            )
        } else {
            // Reached when shouldExecute allows skipping, which keeps what the last run emitted.
            composer.skipToGroupEnd()
        }
    }
}
