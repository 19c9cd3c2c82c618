package org.mozilla.fenix.dejavu.home

import androidx.compose.ui.platform.ComposeView
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository

// Supplies the workspace repository for the view's context.
internal fun workspaceRepositoryProvider(composeView: ComposeView) =
    { WorkspaceRepository.get(composeView.context) }
