/*
 * Lays out the workspace editor as a column with three sections: identity, look, then containers.
 * Every control writes straight into one of the MutableState holders the caller passes in, and the
 * layout reads those same holders, so the caller owns the edited values and sees each change.
 * syncedToDevice makes the icon and name read-only and ends the body before the container section.
 * lookState alone decides whether the wallpaper controls or the theme-colour controls show.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.containers.ContainerIcon
import org.mozilla.fenix.dejavu.containers.ContainerRecord
import org.mozilla.fenix.dejavu.sync.workspaceIconText
import org.mozilla.fenix.dejavu.ui.DejavuTextField
import android.net.Uri
import org.mozilla.fenix.dejavu.workspaces.WallpaperArt
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpaper

/** Workspace edit body: icon and name, theme colours or wallpaper, and container assignment. */
class HomeDialogsWorkspaceBody(
    private val syncedToDevice: Boolean,
    private val syncedToOwnAccount: Boolean,
    private val onSelectWallpaper: suspend (WallpaperArt) -> WorkspaceWallpaper?,
    private val onRemoveWallpaper: suspend (Uri) -> WorkspaceWallpaper?,
    private val wallpaper: WorkspaceWallpaper?,
    private val onWallpaperChange: Function1<WorkspaceWallpaper?, Unit>,
    private val containers: ArrayList<ContainerRecord>,
    private val iconState: MutableState<String?>,
    private val nameState: MutableState<String>,
    private val lookState: MutableState<Boolean>,
    private val wallpaperState: MutableState<WorkspaceWallpaper?>,
    private val themeState: MutableState<WorkspaceTheme>,
    private val colorState: MutableState<Boolean>,
    private val containerState: MutableState<String?>,
    private val pickerState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        if (syncedToDevice) {
            // Icon and name are shown read-only.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // If workspaceIconText yields null, no icon text is drawn, but the 12dp spacer
                // after it still is, so the name is indented either way.
                workspaceIconText(iconState.value)?.let { icon ->
                    Text(
                        text = icon,
                        style = MaterialTheme.typography.titleLarge,
                    )
                }

                Spacer(modifier = Modifier.width(12.dp))

                // weight(1f) gives the name all the row width left after the icon and spacer.
                Text(
                    text = nameState.value,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleMedium,
                )
            }

            Spacer(modifier = Modifier.size(12.dp))

            FirefoxSyncNote(R.string.dejavu_workspace_firefox_device)
        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The avatar writes its chosen icon into iconState, the same holder the suggestion
                // row below reads, so the two stay in step.
                WorkspaceIconAvatar(iconState.value) { icon -> iconState.value = icon }

                Spacer(modifier = Modifier.width(12.dp))

                // Each edit is stored in nameState exactly as typed, an empty name included.
                DejavuTextField(
                    nameState.value,
                    { name -> nameState.value = name },
                    Modifier.weight(1f),
                    stringResource(R.string.dejavu_workspace_name),
                )
            }

            Spacer(modifier = Modifier.size(8.dp))

            // The no-icon choice, then the suggested icons; an icon typed in the avatar leaves
            // every suggestion unselected.
            LazyRow(horizontalArrangement = Arrangement.spacedBy(4.dp), content = HomeDialogsKtLambda21(iconState))

            // Shown only for editable workspaces, so a workspace with both sync flags set gets
            // only the device note, because that branch is taken first.
            if (syncedToOwnAccount) {
                Spacer(modifier = Modifier.size(12.dp))

                FirefoxSyncNote(R.string.dejavu_workspace_firefox_own)
            }
        }

        Spacer(modifier = Modifier.size(16.dp))

        Text(
            text = stringResource(R.string.dejavu_workspace_theme),
            style = MaterialTheme.typography.labelLarge,
        )

        Spacer(modifier = Modifier.size(8.dp))

        // horizontalScroll lets the two look chips slide sideways when they are wider than the
        // dialog.
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The colour chip gets the negation of lookState and the wallpaper chip gets lookState
            // itself, so the two always get opposite flags. Tapping a chip only sets lookState and
            // leaves the wallpaper and theme states untouched.
            HomeDialogsKtLambda15(R.string.dejavu_workspace_theme_color, !lookState.value, { lookState.value = false })()

            HomeDialogsKtLambda15(R.string.dejavu_workspace_wallpaper, lookState.value, { lookState.value = true })()
        }

        Spacer(modifier = Modifier.size(12.dp))

        // Switching looks only swaps which section shows. wallpaperState and themeState both keep
        // their values, so switching back brings the earlier choice back.
        if (lookState.value) {
            // The second argument is true only when the workspace is synced neither to a device
            // nor to its own account.
            WallpaperSection(
                wallpaperState.value,
                !syncedToDevice && !syncedToOwnAccount,
                onSelectWallpaper,
                onRemoveWallpaper,
                { picked ->
                    wallpaperState.value = picked
                    // wallpaperState always takes the pick, but onWallpaperChange fires only when
                    // it differs from the wallpaper given at construction. Picking the starting
                    // wallpaper again updates the state with no callback. The intensity lambda
                    // below never calls back, and while wallpaperState is null it leaves it null.
                    if (picked != wallpaper) {
                        onWallpaperChange(picked)
                    }
                },
                { adjusted -> wallpaperState.value = wallpaperState.value?.copy(intensity = adjusted) },
            )
        } else {
            // The third callback only sets colorState to true, and nothing in this body sets it
            // back to false.
            ThemeColors(
                themeState.value,
                { theme -> themeState.value = theme },
                { colorState.value = true },
            )
        }

        // Device-synced workspaces stop here, with no container section.
        if (syncedToDevice) {
            return
        }

        Spacer(modifier = Modifier.size(16.dp))

        Text(
            text = stringResource(R.string.dejavu_workspace_container),
            style = MaterialTheme.typography.labelLarge,
        )

        Text(
            text = stringResource(R.string.dejavu_workspace_container_hint),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )

        // This row is selected only while containerState is null. If the state holds an id that no
        // listed container has, no row at all shows as selected.
        RadioRow(
            stringResource(R.string.dejavu_workspace_no_container),
            containerState.value == null,
            { containerState.value = null },
        ) {
            Icon(Icons.Filled.Clear, contentDescription = null)
        }

        // The divider appears only when at least one container row follows the no-container row.
        if (containers.isNotEmpty()) {
            DialogDividerCall()
        }

        // A row is marked when containerState equals its contextId, so two containers with the
        // same contextId would both show as selected.
        for (container in containers) {
            RadioRowCall(
                container.name,
                containerState.value == container.contextId,
                HomeDialogsKtLambda17(container, containerState),
            ) {
                HomeDialogsKtLambda18(container)()
            }()
        }

        // This only sets pickerState to true, and nothing in this body sets it back.
        PickerRow(
            stringResource(R.string.dejavu_container_add),
            { pickerState.value = true },
        ) {
            Icon(Icons.Filled.Add, contentDescription = null)
        }
    }
}
