/*
 * Shows a Compose settings screen that pairs two switches, bound to the settings store's flows,
 * with the list of stored containers, and drives two dialogs from local state. Container records
 * come from the storage's flow after one load at first composition, minus the temporary ones.
 * Tapping a row sets `editing` and the add row sets `showEditor`; either opens the editor, whose
 * save changes storage in a coroutine. Delete in the editor moves the record into `deleting`,
 * which opens a confirmation that passes the chosen mode to ContainerRemover.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.launch
import mozilla.components.ui.icons.R as iconsR
import org.mozilla.fenix.R
import org.mozilla.fenix.compose.list.IconListItem
import org.mozilla.fenix.compose.list.SwitchListItem
import org.mozilla.fenix.dejavu.containers.ContainerRecord
import org.mozilla.fenix.dejavu.containers.ContainerRemover
import org.mozilla.fenix.dejavu.containers.DejavuContainerStorage
import org.mozilla.fenix.dejavu.containers.getColor
import org.mozilla.fenix.dejavu.containers.getDrawable
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.ext.requireComponents

/**
 * The "Containers" settings page: the default-container switches and the list of containers,
 * where each row opens the container editor.
 */
class DejavuContainersFragment : DejavuComposeFragment(R.string.dejavu_settings_containers) {
    @Composable
    override fun DejavuScreen() {
        // remember keeps one storage handle and one settings store across recompositions rather
        // than fetching them again on every pass.
        val storage = remember { DejavuContainerStorage.get(requireContext()) }
        val settingsStore = remember { dejavuSettings() }
        // collectAsState recomposes the switches whenever the store emits, so each switch shows
        // the stored value and not a local copy.
        val essentialsPerContainer by settingsStore.essentialsPerContainer.collectAsState()
        val temporaryContainersByDefault by settingsStore.temporaryContainersByDefault.collectAsState()
        // The state can be null before the load finishes; records is then null and rows below
        // becomes an empty list.
        val storageState by storage.records.collectAsState()
        // Temporary containers are not listed here.
        val records = storageState?.filter { !it.showsAsTemporary }
        val scope = rememberCoroutineScope()
        // The container being edited (`null` when the editor is closed or creates a new one).
        var editing by remember { mutableStateOf<ContainerRecord?>(null) }
        var showEditor by remember { mutableStateOf(false) }
        // Set when "delete" was tapped — drives the confirmation dialog.
        var deleting by remember { mutableStateOf<ContainerRecord?>(null) }

        // Keyed on Unit, so the load runs once when the screen enters composition and is not
        // repeated on recomposition.
        LaunchedEffect(Unit) {
            storage.load()
        }

        val rows = records.orEmpty()
        // One extra row for "add container", so the container rows and the add row share one card.
        // With 3 containers itemCount is 4: containers take positions 0 to 2 and the add row takes
        // 3.
        val itemCount = rows.size + 1

        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item {
                SettingsCardHeader(
                    text = stringResource(R.string.dejavu_settings_section_default_tabs),
                )
            }
            // The two switches form their own card, positions 0 and 1 of 2, separate from the
            // container card.
            item {
                SwitchListItem(
                    label = stringResource(R.string.dejavu_temporary_by_default),
                    checked = temporaryContainersByDefault,
                    modifier = settingsCard(0, 2),
                    maxLabelLines = Int.MAX_VALUE,
                    description = stringResource(R.string.dejavu_temporary_by_default_summary),
                    maxDescriptionLines = Int.MAX_VALUE,
                    showSwitchAfter = true,
                    onCheckedChange = settingsStore::setTemporaryContainersByDefault,
                )
            }
            item {
                SwitchListItem(
                    label = stringResource(R.string.dejavu_essentials_per_container),
                    checked = essentialsPerContainer,
                    modifier = settingsCard(1, 2),
                    maxLabelLines = Int.MAX_VALUE,
                    description = stringResource(R.string.dejavu_essentials_per_container_summary),
                    maxDescriptionLines = Int.MAX_VALUE,
                    showSwitchAfter = true,
                    onCheckedChange = settingsStore::setEssentialsPerContainer,
                )
            }
            // The containers, with "add container" as the last row of the card.
            itemsIndexed(
                rows,
                key = { _, record -> record.contextId },
            ) { index, record ->
                IconListItem(
                    label = record.name,
                    beforeIconPainter = painterResource(record.icon.getDrawable()),
                    beforeIconTint = record.color.getColor(),
                    modifier = settingsCard(index, itemCount),
                    onClick = { editing = record },
                )
            }
            // The add row always takes the last position, itemCount - 1; with no containers that
            // is position 0 of 1.
            item {
                IconListItem(
                    label = stringResource(R.string.dejavu_container_add),
                    beforeIconPainter = painterResource(iconsR.drawable.mozac_ic_plus_24),
                    modifier = settingsCard(itemCount - 1, itemCount),
                    onClick = { showEditor = true },
                )
            }
        }

        // The editor shows for either flag; editing is null only when it was opened by the add
        // row, which makes it create a new container.
        if (showEditor || editing != null) {
            ContainerEditorDialog(
                container = editing,
                onSave = { name, color, icon ->
                    val contextId = editing?.contextId
                    scope.launch {
                        // With no id the block yields the result of addContainer. Otherwise it
                        // applies name, color and icon to the same id and yields its receiver.
                        storage.mutate {
                            if (contextId == null) {
                                addContainer(name, color, icon)
                            } else {
                                renameContainer(contextId, name)
                                recolorContainer(contextId, color)
                                reiconContainer(contextId, icon)
                                this
                            }
                        }
                    }
                    showEditor = false
                    editing = null
                },
                onDelete = {
                    // Hand off to the delete confirmation.
                    deleting = editing
                    editing = null
                },
                onDismiss = {
                    showEditor = false
                    editing = null
                },
            )
        }

        // Built from rows, so the list given as movePicker leaves out the record being deleted and
        // all temporary containers.
        deleting?.let { record ->
            val others = rows.filter { it.contextId != record.contextId }
            // onConfirm runs the removal directly in the callback with the chosen mode, then
            // clears deleting, which closes the dialog; dismissing only clears it.
            DeleteContainerDialog(
                record = record,
                movePicker = others,
                onConfirm = { mode ->
                    ContainerRemover(requireComponents, WorkspaceRepository.instance).remove(record, mode)
                    deleting = null
                },
                onDismiss = { deleting = null },
            )
        }
    }
}
