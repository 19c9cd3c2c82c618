/*
 * Deletes the held workspace through the interactor and then calls onDone.
 */
package org.mozilla.fenix.dejavu.home

import org.mozilla.fenix.dejavu.workspaces.Workspace

@Suppress("NOTHING_TO_INLINE")
class WorkspaceDeleteLambda(
    val onDone: () -> Unit,
    val interactor: DejavuHomeInteractor,
    val workspace: Workspace?,
) : Function0<Unit> {
    override operator fun invoke() {
        // When workspace is null nothing is deleted, but onDone still runs.
        workspace?.let { interactor.onDeleteWorkspace(it.id) }
        onDone()
    }
}
