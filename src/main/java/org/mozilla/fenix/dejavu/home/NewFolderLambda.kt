/*
 * Callback that marks the folder tip as done and opens the new-folder dialog. It does this by
 * writing HomeDialog.NewFolder for the captured workspace, with null as its second argument, into
 * shared Compose state.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState
import org.mozilla.fenix.dejavu.discover.Tip
import org.mozilla.fenix.dejavu.discover.Tips
import org.mozilla.fenix.dejavu.workspaces.Workspace

internal class NewFolderLambda(
    val workspace: Workspace,
    val state: MutableState<HomeDialog?>
) : () -> Unit {
    override fun invoke() {
        Tips.done(Tip.FOLDER)
        state.value = HomeDialog.NewFolder(workspace.id, null)
    }
}
