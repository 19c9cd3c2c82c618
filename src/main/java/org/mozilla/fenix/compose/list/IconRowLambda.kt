/*
 * Draws an optional icon inside a list item row. With no click handler it draws a plain Icon, and
 * with one it draws a 24 dp IconButton whose own semantics are cleared.
 */
package org.mozilla.fenix.compose.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import mozilla.components.compose.base.button.IconButton
import org.mozilla.fenix.dejavu.welcome.emptySemantics

/**
 * Row content that shows [icon] either as a plain icon or, when [onIconClick] is set, as an icon button.
 */
class IconRowLambda(
    val icon: Painter?,
    val onIconClick: (() -> Unit)?,
    val contentDescription: String?,
    val iconTint: Color,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // A null icon draws nothing and leaves the row empty.
        val painter = icon ?: return
        val function = onIconClick
        if (function == null) {
            Icon(painter, contentDescription, tint = iconTint)
        } else {
            IconButton(function, null, Modifier.size(24.dp).clearAndSetSemantics(emptySemantics)) {
                Icon(painter, null, tint = iconTint)
            }
        }
    }
}
