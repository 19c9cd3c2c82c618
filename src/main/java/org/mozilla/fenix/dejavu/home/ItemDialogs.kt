package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import mozilla.components.lib.state.ext.observeAsComposableState
import org.mozilla.fenix.ext.components
import org.mozilla.fenix.dejavu.workspaces.Workspace
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.containers.ContainerIcon
import org.mozilla.fenix.dejavu.containers.ContainerRecord
import org.mozilla.fenix.dejavu.containers.splitTemporary
import org.mozilla.fenix.dejavu.ui.DejavuButtonStyle
import org.mozilla.fenix.dejavu.ui.DejavuDialog
import org.mozilla.fenix.dejavu.ui.DejavuDialogButton
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

/**
 * The dialogs that edit pinned items and tabs: moving them to a workspace or folder, a new folder,
 * their container, deleting and renaming. Each edit goes to [editor], then [onDismiss] runs.
 */
@Composable
fun ItemDialogs(
    dialog: HomeDialog,
    workspaces: WorkspaceState,
    containersById: Map<String, ContainerRecord>,
    editor: TabEditor,
    onDismiss: () -> Unit,
) {
    when (dialog) {
        is HomeDialog.MoveToWorkspace -> {
            val tabs by LocalContext.current.components.core.store.observeAsComposableState(remember { NormalTabsSelector() })
            // Each workspace's open tabs outside its pins, and its pinned pages.
            val counts = workspaces.workspaces.associate { workspace ->
                workspace.id to TabTargetCounts(
                    tabs.count { workspaces.pinOf(it.id) == null && workspaces.workspaceOf(it.id) == workspace.id },
                    workspaces.pins.count { !it.isFolder && !it.essential && it.workspaceId == workspace.id },
                )
            }
            HomeDialogsKtLambda2(R.string.dejavu_tab_action_move_to_workspace, onDismiss) {
                WorkspaceItemsContent(dialog, workspaces, editor, onDismiss, counts)()
            }()
        }
        is HomeDialog.MoveToFolder -> {
            val naming = remember { mutableStateOf(false) }
            if (naming.value) {
                NameDialogCall(
                    R.string.dejavu_action_new_folder,
                    "",
                    CreateFolderInWorkspaceAction(editor, dialog, onDismiss),
                    onDismiss,
                    false,
                    R.string.dejavu_folder_name,
                )()
            } else {
                // Folders being moved can't take themselves or anything below them, and only the
                // workspace's own folders are offered.
                val moved = dialog.targets.folders.flatMapTo(HashSet()) { workspaces.descendantIds(it.id) + it.id } +
                    workspaces.pins.filter { it.workspaceId != dialog.workspaceId }.map { it.id }
                HomeDialogsKtLambda11(
                    workspaces,
                    stringResource(R.string.dejavu_tab_action_move_to_folder),
                    moved,
                    MoveToFolderAction(editor, dialog, onDismiss),
                    onDismiss,
                    { naming.value = true },
                )()
            }
        }
        is HomeDialog.NewFolder -> NameDialog(
            R.string.dejavu_action_new_folder,
            "",
            CreateFolderAction(editor, dialog, onDismiss),
            onDismiss,
            false,
            R.string.dejavu_folder_name,
        )
        is HomeDialog.ChangeContainer -> HomeDialogsKtLambda2(R.string.dejavu_link_open_in_container, onDismiss) {
            // The targets' own container, when they share one, shows picked.
            val current = dialog.targets.openTabs.map { it.contextId }.distinct()
            val (pickable, attached) = containersById.values.splitTemporary()
            ContainerPickerContent(editor, dialog, onDismiss, current == listOf(null), pickable, attached, current.singleOrNull())()
        }()
        is HomeDialog.DeleteItems -> ConfirmDialog(
            stringResource(R.string.dejavu_delete),
            pluralStringResource(R.plurals.dejavu_delete_items_message, dialog.targets.size, dialog.targets.size),
            stringResource(R.string.dejavu_delete),
            DeleteItemsAction(editor, dialog.targets, onDismiss),
            onDismiss,
        )
        is HomeDialog.RenameTab -> NameDialog(
            R.string.dejavu_tab_action_rename,
            dialog.title,
            RenameTabAction(editor, dialog, onDismiss),
            onDismiss,
            false,
            R.string.dejavu_name,
        )
        is HomeDialog.RenameFolder -> NameDialog(
            R.string.dejavu_tab_action_rename,
            dialog.folder.title,
            RenameFolderAction(editor, dialog, onDismiss),
            onDismiss,
            false,
            R.string.dejavu_folder_name,
        )
        // The workspace dialogs are HomeDialogs' own.
        is HomeDialog.EditWorkspace, is HomeDialog.DeleteWorkspace -> Unit
    }
}

/** A workspace's [tabs] open outside its pins and its [pinned] pages. */
data class TabTargetCounts(val tabs: Int, val pinned: Int)

/** Whether [workspace] can take [targets]: a synced device's workspace takes nothing. */
internal fun canTake(workspace: Workspace, targets: ActionTargets): Boolean = workspace.device == null

/** A move picker row's end: the workspace's counts (dimmed when it can't take the items) and glyph. */
internal fun WorkspaceRowTrailing(
    canTake: Boolean,
    workspace: Workspace,
    targetCounts: Map<String, TabTargetCounts>,
): @Composable () -> Unit = {
    val counts = targetCounts[workspace.id] ?: TabTargetCounts(0, 0)
    Text(
        stringResource(R.string.dejavu_workspace_tab_counts, counts.tabs, counts.pinned),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = if (canTake) 1f else 0.38f),
    )
    WorkspaceGlyph(workspace.icon)
}

/** A workspace's glyph, as a picker row icon. */
@Composable
private fun WorkspaceGlyph(icon: String?) {
    org.mozilla.fenix.dejavu.sync.workspaceIconText(icon)?.let { Text(it) }
}

/**
 * Asks for a name, starting from [initial]; saving hands the trimmed name to [onConfirm]. Save is
 * off for a blank name unless [allowBlankName]. The field is labelled [fieldLabel].
 */
@Composable
fun NameDialog(
    title: Int,
    initial: String,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit,
    allowBlankName: Boolean,
    fieldLabel: Int,
) {
    val name = remember { mutableStateOf(initial) }
    DejavuDialog(
        title = stringResource(title),
        onDismissRequest = onDismiss,
        buttons = { HomeDialogsLambda3(onDismiss, onConfirm, allowBlankName, name)() },
        content = NameFieldLambda(fieldLabel, name),
    )
}

/**
 * Picks a folder of the workspace, or the top level ([onSelect] gets null), leaving out the
 * folders in [excluded]; [onNewFolder] asks for a new one instead.
 */
@Composable
fun FolderPickerDialog(
    state: WorkspaceState,
    title: String,
    excluded: Set<String>,
    onSelect: (String?) -> Unit,
    onDismiss: () -> Unit,
    onNewFolder: () -> Unit,
) {
    val entries = ArrayList<PinnedEntry>()
    fun walk(parentId: String?, depth: Int) {
        state.pins.filter { it.isFolder && it.parentId == parentId && it.id !in excluded && !it.essential }
            .forEach {
                entries += PinnedEntry(it, depth)
                walk(it.id, depth + 1)
            }
    }
    walk(null, 1)
    DejavuDialog(
        title = title,
        onDismissRequest = onDismiss,
        buttons = { DejavuDialogButton(stringResource(R.string.dejavu_cancel), onDismiss) },
    ) {
        Column(Modifier.verticalScroll(rememberScrollState())) { HomeDialogsKtLambda10(onSelect, entries, onNewFolder, state)() }
    }
}
