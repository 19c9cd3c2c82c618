/*
 * Runs block on the state, stores its whole result in ref for the caller to read afterwards, and
 * returns only the new state; if called more than once, ref holds the last pair.
 */
package org.mozilla.fenix.dejavu.workspaces

import kotlin.jvm.internal.Ref

public class WorkspaceRepositoryLambda21(
    private val block: (WorkspaceState) -> Pair<WorkspaceState, Any?>,
    private val ref: Ref.ObjectRef<Pair<WorkspaceState, Any?>>,
) : Function1<WorkspaceState, WorkspaceState> {
    override fun invoke(state: WorkspaceState): WorkspaceState {
        val pair = this.block(state)
        this.ref.element = pair
        return pair.first
    }
}
