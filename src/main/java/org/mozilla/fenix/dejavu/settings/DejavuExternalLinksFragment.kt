/*
 * Builds a Compose settings screen for links opened from other apps. It shows a private-tab
 * switch, then a workspace picker and a container picker, and dims both pickers while the switch
 * is on. Workspace rows read the repository's state flow and the settings' workspace-id flow; a
 * choice writes both the in-memory flow and the preference, so the selection redraws and is kept.
 * Container rows come from the storage's records, loaded once when the screen enters composition,
 * and are saved through setExternalLinkContainer. Each row passes its position and the option
 * count to settingsCard to get its card shape.
 */
package org.mozilla.fenix.dejavu.settings

import android.os.StrictMode
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.mozilla.fenix.R
import org.mozilla.fenix.compose.list.SwitchListItem
import org.mozilla.fenix.dejavu.containers.ContainerIcon
import org.mozilla.fenix.dejavu.containers.ContainerPick
import org.mozilla.fenix.dejavu.containers.DejavuContainerStorage
import org.mozilla.fenix.dejavu.sync.workspaceIconText
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.ext.requireComponents

/**
 * Settings screen choosing where links opened by other apps land: whether they open in a
 * private tab, which workspace they go to and which container they use.
 */
class DejavuExternalLinksFragment : DejavuComposeFragment(R.string.dejavu_settings_external_links) {

    @Composable
    override fun DejavuScreen() {
        val settings = remember { dejavuSettings() }
        val workspaceRepository = remember {
            // The repository is fetched once and kept by remember. Disk-read strict-mode
            // violations are allowed only while this get call runs.
            requireComponents.strictMode.allowViolation(StrictMode::allowThreadDiskReads) {
                WorkspaceRepository.get(requireContext())
            }
        }
        val containerStorage = remember { DejavuContainerStorage.get(requireContext()) }
        val workspaceState by workspaceRepository.state.collectAsState()
        val records by containerStorage.records.collectAsState()
        // Loads the stored containers listed in the picker below.
        LaunchedEffect(Unit) { containerStorage.load() }
        val externalLinkWorkspaceId by settings.externalLinkWorkspaceId.collectAsState()
        val externalLinkContainer by settings.externalLinkContainer.collectAsState()
        // This is null both when no id is stored and when the stored id matches no current
        // workspace. In either case the last-workspace row shows as selected.
        val defaultWorkspace = workspaceState.workspaces.firstOrNull { it.id == externalLinkWorkspaceId }
        val appSettings = requireComponents.settings
        // The flag is copied into local state only once, because appSettings is not observed. The
        // switch handler must update both the setting and this state.
        var openInPrivateTab by remember { mutableStateOf(appSettings.openLinksInAPrivateTab) }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SettingsHint(stringResource(R.string.dejavu_external_links_hint))
            SwitchListItem(
                label = stringResource(R.string.dejavu_external_links_private),
                description = stringResource(R.string.dejavu_external_links_private_summary),
                checked = openInPrivateTab,
                modifier = settingsCard(0, 1),
                maxLabelLines = Int.MAX_VALUE,
                maxDescriptionLines = Int.MAX_VALUE,
                showSwitchAfter = true,
                onClick = remember(appSettings) {
                    { checked: Boolean ->
                        appSettings.openLinksInAPrivateTab = checked
                        // Without this line the switch and the section alpha would keep their old
                        // values, since the remembered state would never change.
                        openInPrivateTab = checked
                    }
                },
            )
            // Workspace and container choices are dimmed while links open in a private tab.
            val workspaceSectionAlpha = if (openInPrivateTab) 0.4f else 1f
            // Only the alpha changes here, so the rows below still respond to clicks while private
            // tabs are on.
            Column(
                modifier = Modifier.alpha(workspaceSectionAlpha),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                SettingsHeader(stringResource(R.string.dejavu_external_links_workspace))
                // A null workspace id means the last active workspace.
                val workspaceOptionCount = workspaceState.workspaces.size + 1
                SettingsChoiceRow(
                    text = stringResource(R.string.dejavu_external_links_last_workspace),
                    selected = defaultWorkspace == null,
                    onClick = remember(settings) {
                        {
                            // The flow is set first so the selection redraws at once. Passing null
                            // to putString removes the stored key.
                            settings._externalLinkWorkspaceId.value = null
                            settings.prefs.edit().putString("external_link_workspace", null).apply()
                        }
                    },
                    modifier = settingsCard(0, workspaceOptionCount),
                )
                // Each index is shifted by one because card 0 is the last-workspace row.
                workspaceState.workspaces.forEachIndexed { index, workspace ->
                    val label = listOfNotNull(workspaceIconText(workspace.icon), workspace.name)
                        .joinToString("  ")
                    SettingsChoiceRow(
                        text = label,
                        selected = workspace.id == defaultWorkspace?.id,
                        onClick = remember(settings, workspace) {
                            {
                                val id = workspace.id
                                settings._externalLinkWorkspaceId.value = id
                                settings.prefs.edit().putString("external_link_workspace", id).apply()
                            }
                        },
                        modifier = settingsCard(index + 1, workspaceOptionCount),
                    )
                }
                SettingsHeader(stringResource(R.string.dejavu_external_links_container))
                            // Records shown as temporary are left out because the final row stands
                            // for a temporary container. Null records, for example before loading
                            // finishes, give an empty list.
                            val storedContainers = records.orEmpty().filter { !it.showsAsTemporary }
                            // Three fixed rows surround the stored containers. For example, two
                            // containers give five cards: workspace container at 0, no container
                            // at 1, the containers at 2 and 3, and temporary at 4.
                            val containerOptionCount = storedContainers.size + 3
                            // A null pick is selected here and means the workspace's own container
                            // is used.
                            SettingsChoiceRow(
                                text = stringResource(R.string.dejavu_external_links_workspace_container),
                                selected = externalLinkContainer == null,
                                onClick = remember(settings) { { settings.setExternalLinkContainer(null) } },
                                modifier = settingsCard(0, containerOptionCount),
                            )
                            // The Spacer gives this row the same leading width as the rows that
                            // have a container icon, so the text lines up.
                            SettingsChoiceRow(
                                text = stringResource(R.string.dejavu_workspace_no_container),
                                selected = externalLinkContainer is ContainerPick.NoContainer,
                                onClick = remember(settings) { { settings.setExternalLinkContainer(ContainerPick.NoContainer) } },
                                modifier = settingsCard(1, containerOptionCount),
                                leading = { Spacer(Modifier.size(24.dp)) },
                            )
                            storedContainers.forEachIndexed { index, record ->
                                val pick = ContainerPick.Container(record.contextId)
                                // The handler is remembered per pick, so a row showing a different
                                // record gets a new handler.
                                SettingsChoiceRow(
                                    text = record.name,
                                    selected = externalLinkContainer == pick,
                                    onClick = remember(settings, pick) { { settings.setExternalLinkContainer(pick) } },
                                    modifier = settingsCard(index + 2, containerOptionCount),
                                    leading = { ContainerIcon(record) },
                                )
                            }
                            // This index is the last one, containerOptionCount minus one, so this
                            // row takes the bottom card shape.
                            SettingsChoiceRow(
                                text = stringResource(R.string.dejavu_new_temporary_container),
                                selected = externalLinkContainer is ContainerPick.Temporary,
                                onClick = remember(settings) { { settings.setExternalLinkContainer(ContainerPick.Temporary) } },
                                modifier = settingsCard(storedContainers.size + 2, containerOptionCount),
                                leading = { Spacer(Modifier.size(24.dp)) },
                            )
            }
            // Leaves space below the last card at the end of the scrolling column.
            Spacer(Modifier.height(24.dp))
        }
    }
}
