/*
 * Builds the home screen's dialogs in Compose. HomeDialogs picks the workspace whose popup theme
 * wraps every dialog, then shows the workspace editor, a delete confirmation, or ItemDialogs for
 * anything else. WorkspaceDialog keeps each editable field in its own remembered state and hands
 * the same state objects to the body builder, the save action and the colour and container
 * sub-dialogs, so an edit in one is seen by all. A wallpaper picked in the editor is remembered
 * until the next pick, when workspaceDialogDropPicked decides whether to pass the older one to
 * interactor.onDiscardWallpaper. The remaining composables are small rows, chips, dividers and a
 * cancel-only picker dialog used to lay out these dialogs.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import mozilla.components.browser.state.state.ContainerState
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.containers.ContainerColor
import org.mozilla.fenix.dejavu.containers.ContainerRecord
import org.mozilla.fenix.dejavu.containers.NoContainerIcon
import org.mozilla.fenix.dejavu.sync.workspaceIconText
import org.mozilla.fenix.dejavu.ui.DejavuButtonStyle
import org.mozilla.fenix.dejavu.ui.DejavuDialog
import org.mozilla.fenix.dejavu.ui.DejavuDialogButton
import org.mozilla.fenix.dejavu.ui.DejavuDropdownMenu
import org.mozilla.fenix.dejavu.ui.DejavuTextField
import org.mozilla.fenix.dejavu.ui.LocalPopupTheme
import org.mozilla.fenix.dejavu.ui.workspacePopupTheme
import org.mozilla.fenix.dejavu.workspaces.Workspace
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpaper
import androidx.compose.runtime.CompositionLocalProvider

/** The glyphs offered for a workspace. */
val iconSuggestions: List<String> = listOf(
    Workspace.HomeIcon, "\uD83D\uDCBC", "\uD83C\uDF93", "\uD83C\uDFAE", "\uD83D\uDED2", "\uD83C\uDFB5",
    "\u2708\uFE0F", "\uD83D\uDCDA", "\uD83D\uDCB0", "\u2764\uFE0F", "\uD83C\uDF73", "\u2B50",
)

/** The home screen's dialogs: the workspace editor, deleting a workspace and the item dialogs. */
@Composable
fun HomeDialogs(
    dialog: HomeDialog,
    workspaceState: WorkspaceState,
    containers: Map<String, ContainerRecord>,
    wallpapers: Map<String, WorkspaceWallpaper>,
    interactor: DejavuHomeInteractor,
    onDismiss: () -> Unit,
) {
    // The theme follows the workspace the dialog is about, not the active one. Deleting a
    // workspace that is not active still themes the popup with the workspace being deleted, and
    // item dialogs fall back to the active workspace.
    val workspaceId = when (dialog) {
        is HomeDialog.EditWorkspace -> dialog.workspaceId
        is HomeDialog.DeleteWorkspace -> dialog.workspaceId
        else -> workspaceState.activeWorkspaceId
    }
    // Every dialog below reads LocalPopupTheme, so this provider must wrap the whole when-block.
    CompositionLocalProvider(LocalPopupTheme provides workspacePopupTheme(workspaceId)) {
        when (dialog) {
            is HomeDialog.EditWorkspace -> {
                // An id that matches no workspace gives null, and WorkspaceDialog then opens as
                // the editor for a new workspace with no wallpaper. Containers shown as temporary
                // are left out of its container choices.
                val workspace = workspaceState.workspaces.firstOrNull { it.id == dialog.workspaceId }
                WorkspaceDialog(
                    workspace,
                    workspace?.let { wallpapers[it.id] },
                    containers.values.filterNot { it.showsAsTemporary },
                    interactor,
                    onDismiss,
                )
            }
            is HomeDialog.DeleteWorkspace -> {
                // A missing workspace leaves the name empty in the message. The delete lambda is
                // remembered per workspace, so a new one is built only when the looked-up
                // workspace changes.
                val workspace = workspaceState.workspaces.firstOrNull { it.id == dialog.workspaceId }
                ConfirmDialog(
                    stringResource(R.string.dejavu_workspace_delete),
                    stringResource(R.string.dejavu_workspace_delete_message, workspace?.name.orEmpty()),
                    stringResource(R.string.dejavu_delete),
                    remember(workspace) { WorkspaceDeleteLambda(onDismiss, interactor, workspace) },
                    onDismiss,
                )
            }
            else -> ItemDialogs(dialog, workspaceState, containers, interactor, onDismiss)
        }
    }
}

/**
 * Drops the wallpaper [picked] in the dialog when it is neither the workspace's own [wallpaper]
 * nor the picture [keep]: [onPicked] gets it to discard.
 */
internal fun workspaceDialogDropPicked(
    onPicked: (WorkspaceWallpaper?) -> Unit,
    picked: androidx.compose.runtime.MutableState<WorkspaceWallpaper?>,
    wallpaper: WorkspaceWallpaper?,
    keep: String?,
) {
    // Nothing picked yet means nothing to drop.
    val current = picked.value ?: return
    // Example: the workspace's own wallpaper file is a, b was picked before and c is picked now,
    // so b is neither a nor c and is handed on. If b is picked again, keep is b and it stays.
    if (current.file != wallpaper?.file && current.file != keep) onPicked(current)
}

/**
 * The workspace editor: a new workspace when [workspace] is null. Name and glyph, theme colours or
 * a wallpaper, and the container of its new tabs.
 */
@Composable
internal fun WorkspaceDialog(
    workspace: Workspace?,
    wallpaper: WorkspaceWallpaper?,
    containers: List<ContainerRecord>,
    interactor: DejavuHomeInteractor,
    onDismiss: () -> Unit,
) {
    // These states are remembered without keys, so they are read from workspace only on first
    // composition and then keep the user's edits across recompositions. A new workspace, or one
    // with no icon, starts with the home glyph.
    val iconState = remember { mutableStateOf<String?>(workspace?.icon ?: Workspace.HomeIcon) }
    val nameState = remember { mutableStateOf(workspace?.name.orEmpty()) }
    // The wallpaper look starts selected only when the workspace already has a wallpaper.
    val lookState = remember { mutableStateOf(wallpaper != null) }
    val wallpaperState = remember { mutableStateOf(wallpaper) }
    // A new workspace starts with the Gold theme.
    val themeState = remember { mutableStateOf(workspace?.theme ?: WorkspaceTheme.Gold) }
    // colorState opens the theme colour picker and pickerState opens the new-container name
    // dialog, both shown at the end of this function.
    val colorState = remember { mutableStateOf(false) }
    val containerState = remember { mutableStateOf(workspace?.containerId) }
    val pickerState = remember { mutableStateOf(false) }
    // The last wallpaper picked here, dropped when another is picked or the dialog is left without it.
    val lastPick = remember { mutableStateOf<WorkspaceWallpaper?>(null) }
    // Maps a dropped wallpaper to a discard of its file through the interactor. A null is ignored.
    // The lambda is rebuilt only when the interactor changes.
    val onPicked = remember(interactor) { { dropped: WorkspaceWallpaper? -> dropped?.let { interactor.onDiscardWallpaper(it.file) }; Unit } }
    // syncedToOwnAccount is always false here, and syncedToDevice is true only when the workspace
    // has a device. Both wallpaper callbacks wrap the interactor call in runCatching, so a failure
    // yields null instead of throwing into the UI. On a wallpaper change the previous pick is
    // dropped first, with the new pick as keep so picking the same one twice does not discard it.
    // Only then does lastPick take the new value.
    val body = HomeDialogsWorkspaceBody(
        syncedToDevice = workspace?.device != null,
        syncedToOwnAccount = false,
        onSelectWallpaper = { art -> runCatching { interactor.onDrawWallpaper(art) }.getOrNull() },
        onRemoveWallpaper = { uri -> runCatching { interactor.onImportWallpaper(uri) }.getOrNull() },
        wallpaper = wallpaper,
        onWallpaperChange = { picked ->
            workspaceDialogDropPicked(onPicked, lastPick, wallpaper, picked?.file)
            lastPick.value = picked
        },
        containers = ArrayList(containers),
        iconState = iconState,
        nameState = nameState,
        lookState = lookState,
        wallpaperState = wallpaperState,
        themeState = themeState,
        colorState = colorState,
        containerState = containerState,
        pickerState = pickerState,
    )
    // The save action gets the very same state objects as the body, so it reads whatever the user
    // last entered.
    val onSave = WorkspaceSaveLambda(onDismiss, interactor, workspace)
    // The theme state is passed where a nullable-theme state is expected. It is still one shared
    // object, so writes through either view reach the same value.
    @Suppress("UNCHECKED_CAST")
    val save = WorkspaceSaveActionLambda(
        onSave,
        wallpaperState,
        lookState,
        onPicked,
        wallpaper,
        (themeState as Any) as androidx.compose.runtime.MutableState<WorkspaceTheme?>,
        nameState,
        containerState,
        iconState,
    )
    // Dismissing the dialog and the cancel button each get a drop-picked lambda built from the
    // same onDismiss, onPicked, lastPick and wallpaper. The workspace == null flag tells the
    // buttons this is a new workspace.
    DejavuDialog(
        title = stringResource(if (workspace == null) R.string.dejavu_add_workspace else R.string.dejavu_workspace_edit),
        onDismissRequest = WorkspaceDropPickedLambda(onDismiss, onPicked, lastPick, wallpaper),
        buttons = {
            HomeDialogsActionButtons(WorkspaceDropPickedLambda(onDismiss, onPicked, lastPick, wallpaper), save, workspace == null)()
        },
    ) {
        // The body scrolls, since name, glyphs, looks and containers can exceed the dialog height.
        androidx.compose.foundation.layout.Column(Modifier.verticalScroll(rememberScrollState())) { body(this) }
    }
    // The picker starts from the current theme's colours. Closing it clears colorState, and a
    // colour change goes to the shared theme state together with colorState.
    if (colorState.value) {
        ThemeColorPickerLambda2(
            themeState.value.colors,
            { colorState.value = false },
            ThemeColorsChangedLambda((themeState as Any) as androidx.compose.runtime.MutableState<WorkspaceTheme?>, colorState),
        )()
    }
    // Naming a new container creates it in blue with the fingerprint icon, and the id the
    // interactor returns becomes the workspace's container. Cancelling only closes the dialog.
    if (pickerState.value) {
        NameDialog(
            R.string.dejavu_container_add,
            "",
            { name ->
                containerState.value = interactor.onCreateContainer(name, ContainerColor.BLUE, ContainerState.Icon.FINGERPRINT)
                pickerState.value = false
            },
            { pickerState.value = false },
            false,
            R.string.dejavu_container_name,
        )
    }
}

/** A note that a workspace's tabs come from sync. */
@Composable
fun FirefoxSyncNote(text: Int) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(painterResource(R.drawable.mozac_ic_cloud_24), contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
        Spacer(Modifier.width(8.dp))
        Text(stringResource(text), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/** The workspace glyph in a circle; tapping it lets any glyph be typed. */
@Composable
fun WorkspaceIconAvatar(icon: String?, onChange: (String) -> Unit) {
    val expanded = remember { mutableStateOf(false) }
    Box(
        modifier = Modifier
            .size(48.dp)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.secondaryContainer)
            .clickable(onClick = HomeDialogsKtLambda19(expanded)),
        contentAlignment = Alignment.Center,
    ) {
        // workspaceIconText may give null, which shows as empty text. The text field edits the raw
        // icon string, so any typed glyph goes straight to onChange.
        Text(workspaceIconText(icon).orEmpty(), fontSize = 24.sp)
        DejavuDropdownMenu(expanded = expanded.value, onDismissRequest = HomeDialogsKtLambda22(expanded)) {
            DejavuTextField(icon.orEmpty(), onChange, Modifier.padding(horizontal = 12.dp).width(120.dp), stringResource(R.string.dejavu_workspace_icon))
        }
    }
}

/** One glyph to pick for a workspace; an empty one shows the no-icon glyph. */
@Composable
fun WorkspaceIconChip(icon: String, onClick: () -> Unit, selected: Boolean) {
    // When not selected, the border has zero width in the surface colour, so only the selected
    // chip shows a ring.
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(RoundedCornerShape(12.dp))
            .border(BorderStroke(if (selected) 2.dp else 0.dp, if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface), RoundedCornerShape(12.dp))
            .selectable(selected = selected, onClick = onClick, role = Role.RadioButton),
        contentAlignment = Alignment.Center,
    ) {
        // An empty glyph is drawn as the no-icon symbol rather than as blank text.
        if (icon.isEmpty()) NoContainerIcon(Modifier, 24.dp, R.string.dejavu_no_icon) else Text(icon, fontSize = 20.sp)
    }
}

/** One choice in the workspace's icon list: [selection], or no icon when it is null. */
@Composable
fun IconChoice(selection: String?, onSelect: () -> Unit, selected: Boolean) {
    // A null selection becomes an empty string, which the chip shows as the no-icon symbol.
    WorkspaceIconChip(selection.orEmpty(), onSelect, selected)
}

/** Chooses between a workspace's looks: theme colours or a wallpaper. */
@Composable
fun LookChip(text: Int, selected: Boolean, onClick: () -> Unit) {
    FilterChip(selected = selected, onClick = onClick, label = { Text(stringResource(text)) })
}

/** A choice among several, with its [icon]. */
@Composable
fun RadioRow(label: String, selected: Boolean, onClick: () -> Unit, icon: @Composable () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .selectable(selected = selected, onClick = onClick, role = Role.RadioButton)
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The button has no click handler of its own, so the row's selectable is the single tap
        // target for the choice.
        RadioButton(selected = selected, onClick = null)
        icon()
        Text(label, style = MaterialTheme.typography.bodyLarge)
    }
}

/** Sets groups of dialog rows apart. */
@Composable
fun DialogDivider() {
    HorizontalDivider(Modifier.padding(vertical = 8.dp), color = MaterialTheme.colorScheme.outlineVariant)
}

/** A row to tap in a picker, indented by [depth]; [muted] rows are dimmed and can't be tapped. */
@Composable
fun PickerRow(
    title: String,
    onTap: () -> Unit,
    depth: Int = 0,
    emphasized: Boolean = false,
    muted: Boolean = false,
    trailing: @Composable () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .clickable(enabled = !muted, onClick = onTap)
            .padding(start = (depth * 16).dp, top = 10.dp, bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            title,
            modifier = Modifier.weight(1f),
            style = if (emphasized) MaterialTheme.typography.titleMedium else MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = if (muted) 0.38f else 1f),
        )
        trailing()
    }
}

/** A picker row's icon. */
@Composable
fun PickerIcon(iconRes: Int) {
    Icon(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(20.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
}

/** A dialog listing choices; it has only a cancel button. */
@Composable
fun PickerDialog(titleRes: Int, onDismiss: () -> Unit, content: @Composable () -> Unit) {
    DejavuDialog(
        title = stringResource(titleRes),
        onDismissRequest = onDismiss,
        buttons = { DejavuDialogButton(stringResource(R.string.dejavu_cancel), onDismiss) },
    ) {
        // Long lists of choices scroll inside the dialog.
        androidx.compose.foundation.layout.Column(Modifier.verticalScroll(rememberScrollState())) { content() }
    }
}
