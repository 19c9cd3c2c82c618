/*
 * Each tap reports through one callback: null stands for the top level and an entry's item id
 * stands for that folder, so a caller must treat null as a real choice and not as "nothing
 * picked".
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

/** Folder picker rows: the top level, one row per pinned folder, then a new-folder row. */
internal class HomeDialogsKtLambda10(
    private val `$onFolder`: (String?) -> Unit,
    private val `$entries`: ArrayList<PinnedEntry>,
    private val `$onNewFolder`: () -> Unit,
    private val `$workspaceState`: WorkspaceState,
) {
    @Composable
    operator fun invoke() {
        PickerRow(
            title = stringResource(R.string.dejavu_folder_top_level),
            onTap = { `$onFolder`(null) },
            trailing = HomeDialogsLambdas.pinPickerIcon,
        )
        // Rows keep the list's own order; entry.depth is passed straight to the row, and each
        // row's icon is built from the workspace state and that entry.
        `$entries`.forEach { entry: PinnedEntry ->
            PickerRowCall(entry.item.title, { `$onFolder`(entry.item.id) }, entry.depth, false, false, PinnedFolderIcon(`$workspaceState`, entry))()
        }
        // This row never calls the folder callback; a tap only runs the new-folder callback.
        PickerRow(
            title = stringResource(R.string.dejavu_action_new_folder),
            onTap = `$onNewFolder`,
            trailing = HomeDialogsLambdas.createFolderPickerIcon,
        )
    }
}
