package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import org.mozilla.fenix.dejavu.containers.ContainerIcon
import org.mozilla.fenix.dejavu.containers.ContainerRecord

/** A picker row per container of [records], the one of [currentId] stressed; a tap moves the dialog's targets into it. */
@Composable
internal fun ItemDialogsContainerRows(currentId: String?, editor: TabEditor, dialog: HomeDialog, onDone: () -> Unit, records: List<ContainerRecord>) {
    records.forEach { record ->
        PickerRow(
            title = record.name,
            onTap = remember(record, editor, dialog, onDone) { ContainerChangeAction(record, editor, dialog as HomeDialog.ChangeContainer, onDone) },
            emphasized = record.contextId == currentId,
        ) { ContainerIcon(record) }
    }
}

/** The icon of a picker row that adds something. */
@Composable
internal fun AddRowIcon() = HomeDialogsLambdas.pickerPlusIcon()
