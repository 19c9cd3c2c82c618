/*
 * Removes the given pins together with every descendant of each, as reported by descendantIds.
 */
package org.mozilla.fenix.dejavu.workspaces

class WorkspaceRepositoryRemoveDescendantsLambda(private val ids: Set<String>) : (WorkspaceState) -> WorkspaceState {
    override fun invoke(s: WorkspaceState): WorkspaceState {
        val removed = ids + ids.flatMap { s.descendantIds(it) }
        return s.copy(pins = s.pins.filterNot { it.id in removed })
    }
}
