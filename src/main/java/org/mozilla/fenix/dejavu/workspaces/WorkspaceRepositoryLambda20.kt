/*
 * Removes the pins named by itemIds, except folders, which stay even when listed. The removed pins
 * are then handed to WorkspaceRepository's titlesKeptFrom and syncIdsKeptFrom to build the new
 * tabTitles and tabSyncIds.
 */
package org.mozilla.fenix.dejavu.workspaces

public class WorkspaceRepositoryLambda20(
    repository: WorkspaceRepository,
    private val itemIds: Set<String>,
) : Function1<WorkspaceState, WorkspaceState> {
    override fun invoke(state: WorkspaceState): WorkspaceState {
        val pins = state.pins
        val removed = ArrayList<PinnedItem>()
        for (pin in pins) {
            if (pin.id in this.itemIds && !pin.isFolder) {
                removed.add(pin)
            }
        }
        return state.copy(
            pins = pins - removed.toSet(),
            tabTitles = WorkspaceRepository.titlesKeptFrom(state, removed),
            tabSyncIds = WorkspaceRepository.syncIdsKeptFrom(state, removed),
        )
    }
}
