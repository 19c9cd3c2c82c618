/*
 * Applies withPins to the state, passing null as its third argument.
 */
package org.mozilla.fenix.dejavu.workspaces

class WorkspaceRepositoryWithPinsLambda(private val pins: List<PinSource>) : (WorkspaceState) -> WorkspaceState {
    override fun invoke(s: WorkspaceState) = WorkspaceRepository.withPins(s, pins, null)
}
