/*
 * Keeps every argument of a WorkspaceDialog call as read-only fields so the call can be made again
 * from invoke. The fields hold references, not copies. The containers ArrayList is passed as the
 * same object each time, so changes made to it elsewhere show up on the next run, while every
 * other argument stays as captured.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import org.mozilla.fenix.dejavu.containers.ContainerRecord
import org.mozilla.fenix.dejavu.workspaces.Workspace
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpaper

/** Runs [WorkspaceDialog] again with the captured arguments. */
class HomeDialogsWorkspaceDialogUpdate(
    private val workspace: Workspace?,
    private val isEditing: Boolean,
    private val wallpaper: WorkspaceWallpaper?,
    private val containers: ArrayList<ContainerRecord>,
    private val content: Function3<ColumnScope, Composer?, Int, Unit>,
    private val onSelectWallpaper: Function2<WorkspaceWallpaper, String?, Unit>,
    private val onRemoveWallpaper: Function2<Boolean, Boolean, Unit>,
    private val onWallpaperChange: Function1<WorkspaceWallpaper?, Unit>,
    private val onContainerSelect: Function5<String, String, Int, String?, WorkspaceWallpaper?, Unit>,
    private val onDismiss: Function0<Unit>,
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed in declaration order, so this order must match WorkspaceDialog's
        // parameters. content is forwarded as it is and never called here.
        WorkspaceDialog(
            workspace,
            isEditing,
            wallpaper,
            containers,
            content,
            onSelectWallpaper,
            onRemoveWallpaper,
            onWallpaperChange,
            onContainerSelect,
            onDismiss,
        )
    }
}
