/*
 * Click handler that opens the edit dialog for one workspace by writing an EditWorkspace entry,
 * keyed by the workspace id, into the shared dialog state.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState
import org.mozilla.fenix.dejavu.discover.Tip
import org.mozilla.fenix.dejavu.discover.Tips
import org.mozilla.fenix.dejavu.workspaces.Workspace

public class DejavuHomeKtExternalSyntheticLambda41(
    @JvmField public val workspace: Workspace,
    @JvmField public val dialogState: MutableState<HomeDialog?>,
) : Function0<Any> {

    override fun invoke(): Any {
        // Editing a workspace counts as having seen the workspace-name tip.
        Tips.done(Tip.WORKSPACE_NAME)
        val dialog = HomeDialog.EditWorkspace(workspace.id)
        // Assigning the state replaces whatever dialog was set before.
        dialogState.value = dialog
        return Unit
    }
}
