/*
 * Draws the icon for one row action. It takes the icon and the label from the action's icon and
 * label extension properties and tints the icon with the theme's onSurfaceVariant color.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.mozilla.fenix.dejavu.actions.RowAction
import org.mozilla.fenix.dejavu.actions.icon
import org.mozilla.fenix.dejavu.actions.label
import org.mozilla.fenix.dejavu.ui.IconTaps
import org.mozilla.fenix.dejavu.ui.TapIcon

internal class WorkspacePageLambda33(
    private val action: RowAction,
    private val taps: IconTaps,
) {
    @Composable
    operator fun invoke() {
        val icon = action.icon
        val label = action.label
        val tint = MaterialTheme.colorScheme.onSurfaceVariant
        // The icon is fixed at 20 dp square, and the label is passed last, after the modifier.
        TapIcon(
            icon,
            taps,
            tint,
            Modifier.size(20.dp),
            label,
        )
    }
}
