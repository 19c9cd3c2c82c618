/*
 * Click handler that sets the shared dialog state to a DeleteWorkspace dialog for the captured
 * workspace's id, replacing any dialog already set.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState
import org.mozilla.fenix.dejavu.workspaces.Workspace

public class DejavuHomeKtExternalSyntheticLambda42(
    @JvmField public val workspace: Workspace,
    @JvmField public val dialogState: MutableState<HomeDialog?>,
) : Function0<Any> {

    override fun invoke(): Any {
        val dialog = HomeDialog.DeleteWorkspace(workspace.id)
        dialogState.value = dialog
        return Unit
    }
}
