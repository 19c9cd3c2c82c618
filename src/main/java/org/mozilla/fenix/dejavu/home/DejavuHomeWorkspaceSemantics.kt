/*
 * Builds the accessibility semantics for one workspace: its name becomes the content description
 * and the captured selected flag is copied in, so a screen reader announces both.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected

import org.mozilla.fenix.dejavu.workspaces.Workspace

/**
 * Names the workspace for assistive tech and marks whether it is selected.
 */
internal class DejavuHomeWorkspaceSemantics(
    private val workspace: Workspace,
    private val selected: Boolean,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = workspace.name
        semantics.selected = selected
    }
}
