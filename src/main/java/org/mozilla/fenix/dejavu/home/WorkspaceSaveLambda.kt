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
        p1: String,
        p2: String?,
        p3: String?,
        p4: WorkspaceTheme?,
        p5: WorkspaceWallpaper?,
    ) {
        // A null workspace passes a null id. onDone runs only after the save call returns, and
        // does not run if it throws.
        interactor.onSaveWorkspace(
            id = workspace?.id,
            name = p1,
            subtitle = p2,
            iconEmoji = p3,
            theme = p4,
            wallpaper = p5,
        )
        onDone()
    }
}
