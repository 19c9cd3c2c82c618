/*
 * Takes the essential pins named by itemIds out of the pin list and assigns their tabs to
 * workspaceId in assignments. The removed pins are handed to WorkspaceRepository's titlesKeptFrom
 * and syncIdsKeptFrom to build the new tabTitles and tabSyncIds.
 */
package org.mozilla.fenix.dejavu.workspaces

public class WorkspaceRepositoryLambda23(
    repository: WorkspaceRepository,
    private val itemIds: Set<String>,
    private val workspaceId: String,
) : Function1<WorkspaceState, WorkspaceState> {
    public override fun invoke(state: WorkspaceState): WorkspaceState {
        val pins = state.pins
        val essentials = ArrayList<PinnedItem>()
        for (element in pins) {
            val pin = element
            // Listed pins that aren't essential are left in place.
            if (pin.id in this.itemIds && pin.essential) {
                essentials.add(element)
            }
        }
        // With no match the same state object is returned, not a copy.
        if (essentials.isEmpty()) {
            return state
        }
        val essentialIds = essentials.map { it.id }.toSet()
        val remaining = pins.filter { it.id !in essentialIds }
        val assignments = state.assignments
        val tabIds = ArrayList<String>()
        for (item in essentials) {
            val tabId = item.tabId
            if (tabId != null) {
                tabIds.add(tabId)
            }
        }
        // The map keeps one entry per tab id, and adding it to assignments replaces any workspace
        // a tab already had.
        val newAssignments = LinkedHashMap<String, String>()
        for (tabId in tabIds) {
            newAssignments.put(tabId, this.workspaceId)
        }
        val updated = state.copy(
            pins = remaining,
            assignments = assignments + newAssignments,
            tabTitles = WorkspaceRepository.titlesKeptFrom(state, essentials),
            tabSyncIds = WorkspaceRepository.syncIdsKeptFrom(state, essentials),
        )
        return updated
    }
}
