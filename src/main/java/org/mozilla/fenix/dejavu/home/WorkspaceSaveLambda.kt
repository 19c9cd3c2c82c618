/*
 * Saves the workspace fields through the interactor and then calls onDone. It has the same
 * five-argument function type that WorkspaceSaveActionLambda takes as onSave, so it can be passed
 * as that callback.
 */
package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.workspaces.Workspace
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpaper

@Suppress("NOTHING_TO_INLINE")
class WorkspaceSaveLambda(
    val onDone: () -> Unit,
    val interactor: DejavuHomeInteractor,
    val workspace: Workspace?,
) : Function5<String, String?, String?, WorkspaceTheme?, WorkspaceWallpaper?, Unit> {
    override operator fun invoke(
        name: String,
        subtitle: String?,
        iconEmoji: String?,
        theme: WorkspaceTheme?,
        wallpaper: WorkspaceWallpaper?,
    ) {
        // workspace?.id is null when no workspace is held, so the interactor then receives id =
        // null.
        interactor.onSaveWorkspace(
            id = workspace?.id,
            name = name,
            subtitle = subtitle,
            iconEmoji = iconEmoji,
            theme = theme,
            wallpaper = wallpaper,
        )
        // onDone runs only after onSaveWorkspace returns; if that call throws, onDone is skipped.
        onDone()
    }
}
