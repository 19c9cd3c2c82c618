/*
 * Builds the Compose dialogs of the container settings: a heading for cards of settings rows, an
 * editor for a container's name, colour and icon, and a confirmation for removing a container that
 * asks what becomes of its tabs. Both dialogs keep their choices in local state remembered per
 * record, so opening one on another record starts it afresh. Nothing leaves a dialog until a
 * button calls onSave, onDelete or onConfirm; cancelling or dismissing calls onDismiss.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import mozilla.components.browser.state.state.ContainerState
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.containers.ContainerColor
import org.mozilla.fenix.dejavu.containers.ContainerRecord
import org.mozilla.fenix.dejavu.containers.ContainerRemoval
import org.mozilla.fenix.dejavu.containers.getColor
import org.mozilla.fenix.dejavu.containers.getDrawable
import org.mozilla.fenix.dejavu.ui.DejavuButtonStyle
import org.mozilla.fenix.dejavu.ui.DejavuDialog
import org.mozilla.fenix.dejavu.ui.DejavuDialogButton
import org.mozilla.fenix.dejavu.ui.DejavuTextField

/** The heading above a card of settings rows. */
@Composable
internal fun SettingsCardHeader(text: String) {
    // The heading semantics let screen readers treat this text as a section title, so users can
    // move between cards by heading.
    Text(
        text = text,
        style = MaterialTheme.typography.titleSmall,
        color = MaterialTheme.colorScheme.primary,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 32.dp, end = 16.dp, top = 16.dp, bottom = 8.dp)
            .semantics { heading() },
    )
}

/**
 * Edits a container's name, colour and icon; a null [container] makes a new one. [onDelete] is
 * offered only for an existing container.
 */
@Composable
internal fun ContainerEditorDialog(
    container: ContainerRecord?,
    onSave: (name: String, color: ContainerColor, icon: ContainerState.Icon) -> Unit,
    onDelete: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Keyed on container, so switching to another record resets all three fields; a new container
    // starts with an empty name, BLUE and CIRCLE.
    var name by remember(container) { mutableStateOf(container?.name.orEmpty()) }
    var color by remember(container) { mutableStateOf(container?.color ?: ContainerColor.BLUE) }
    var icon by remember(container) { mutableStateOf(container?.icon ?: ContainerState.Icon.CIRCLE) }
    // Save hands on the trimmed name and stays disabled while the name is blank; for example "
    // Work " is saved as "Work", and "   " cannot be saved at all.
    DejavuDialog(
        title = stringResource(if (container == null) R.string.dejavu_container_add else R.string.dejavu_container_edit),
        onDismissRequest = onDismiss,
        buttons = {
            if (container != null) {
                // Delete is offered only when editing an existing record; the editor only calls
                // onDelete and leaves any confirming to the caller.
                DejavuDialogButton(stringResource(R.string.dejavu_delete), onDelete, DejavuButtonStyle.DangerText)
            }
            DejavuDialogButton(stringResource(R.string.dejavu_cancel), onDismiss)
            DejavuDialogButton(
                stringResource(R.string.dejavu_save),
                { onSave(name.trim(), color, icon) },
                DejavuButtonStyle.Primary,
                enabled = name.isNotBlank(),
            )
        },
    ) {
        DejavuTextField(name, { name = it }, Modifier.fillMaxWidth(), label = stringResource(R.string.dejavu_container_name))
        // One 32dp circle per colour; tapping one only changes the local choice.
        FlowRow(Modifier.padding(top = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            ContainerColor.entries.forEach { c ->
                val edge = if (c == color) MaterialTheme.colorScheme.onSurface else Color.Transparent
                // Unchosen circles get a transparent border of the same width, so choosing one
                // does not shift the layout.
                Box(
                    Modifier.size(32.dp).clip(CircleShape).background(c.getColor()).border(2.dp, edge, CircleShape)
                        .clickable { color = c },
                )
            }
        }
        FlowRow(Modifier.padding(top = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The icons are tinted with the colour chosen above, so the row previews the final
            // look as the colour changes.
            ContainerState.Icon.entries.forEach { i ->
                val edge = if (i == icon) MaterialTheme.colorScheme.onSurface else Color.Transparent
                // The padding comes after border and clickable, so the 8dp gap lies inside the
                // ring and the tap area covers the whole 40dp.
                Icon(
                    painterResource(i.getDrawable()),
                    contentDescription = i.icon,
                    tint = color.getColor(),
                    modifier = Modifier.size(40.dp).border(2.dp, edge, CircleShape).clickable { icon = i }.padding(8.dp),
                )
            }
        }
    }
}

/**
 * Confirms removing [record], asking what becomes of its tabs: closed, or moved to no container
 * or to one of [movePicker].
 */
@Composable
internal fun DeleteContainerDialog(
    record: ContainerRecord,
    movePicker: List<ContainerRecord>,
    onConfirm: (ContainerRemoval) -> Unit,
    onDismiss: () -> Unit,
) {
    // Closing the tabs is the default choice; remembered per record, so another record starts
    // again at CloseTabs.
    var mode by remember(record) { mutableStateOf<ContainerRemoval>(ContainerRemoval.CloseTabs) }
    DejavuDialog(
        title = stringResource(R.string.dejavu_container_delete_title, record.name),
        onDismissRequest = onDismiss,
        buttons = {
            DejavuDialogButton(stringResource(R.string.dejavu_cancel), onDismiss)
            DejavuDialogButton(stringResource(R.string.dejavu_delete), { onConfirm(mode) }, DejavuButtonStyle.Danger)
        },
    ) {
        Column {
            // The choices are always closing the tabs and moving them to no container, then one
            // move per container in movePicker, each keyed by its contextId.
            val choices = listOf(
                ContainerRemoval.CloseTabs to stringResource(R.string.dejavu_container_delete_close_tabs),
                ContainerRemoval.MoveTabs(null) to stringResource(R.string.dejavu_container_delete_move_none),
            ) + movePicker.map {
                ContainerRemoval.MoveTabs(it.contextId) to stringResource(R.string.dejavu_container_delete_move_to, it.name)
            }
            // Tapping a row only selects it; the choice is sent only when Delete calls onConfirm
            // with the selected mode.
            choices.forEach { (choice, label) ->
                SettingsChoiceRow(text = label, selected = mode == choice, onClick = { mode = choice }, modifier = Modifier)
            }
        }
    }
}
