/*
 * Setter callback that stores each chosen workspace theme in the shared theme state, replacing the
 * previous one.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme

internal class HomeDialogsKtLambda26(
    private val `$theme$delegate`: MutableState<WorkspaceTheme>,
) : (WorkspaceTheme) -> Unit {
    override fun invoke(it: WorkspaceTheme) {
        `$theme$delegate`.value = it
    }
}
