/*
 * Shows a dialog of checkboxes, one for each place the action can go, each checked from the
 * current placements. The dialog keeps no state: a tap reports the place and its new value to the
 * caller, and a box changes only once the caller updates placements.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.actions.ActionPlace
import org.mozilla.fenix.dejavu.actions.RowAction
import org.mozilla.fenix.dejavu.actions.fits
import org.mozilla.fenix.dejavu.actions.label

/**
 * Lists the places [action] fits, each checked while [placements] has it there; a tap calls
 * [onToggle] with the place and its new state. [onEdit], when given, opens the action's editor.
 */
@Composable
internal fun ActionPlacesDialog(
    action: RowAction,
    placements: Placements,
    onToggle: (ActionPlace, Boolean) -> Unit,
    onEdit: (() -> Unit)?,
    onDismiss: () -> Unit,
) {
    // Without onEdit there is no dismiss button, so Done is the only button.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(action.label) },
        text = {
            Column {
                // Only places where fits holds are listed, in ActionPlace's declaration order.
                ActionPlace.entries.filter { fits(action, it) }.forEach { place ->
                    val shown = placements.isIn(action, place)
                    // The whole row is the toggle target, and it passes the inverted state: an
                    // unchecked place reports true.
                    Row(
                        Modifier.fillMaxWidth().toggleable(shown) { onToggle(place, it) },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A null onCheckedChange makes the checkbox display only, so taps go to
                        // the row's toggleable.
                        Checkbox(checked = shown, onCheckedChange = null)
                        // Each place shows its own label string next to the box.
                        Text(stringResource(place.label))
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.dejavu_welcome_done)) }
        },
        dismissButton = onEdit?.let { edit ->
            { TextButton(onClick = edit) { Text(stringResource(R.string.dejavu_menu_edit)) } }
        },
    )
}
