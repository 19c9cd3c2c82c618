/*
 * Points one non-folder pin with id itemId at subtitle as its url, clears its icon and sets
 * updatedAt to now, leaving every other pin and the order as they were.
 */
package org.mozilla.fenix.dejavu.workspaces

public class WorkspaceRepositoryLambda22(
    private val itemId: String,
    private val newTitle: String,
    repository: WorkspaceRepository,
    private val subtitle: String,
) : Function1<WorkspaceState, WorkspaceState> {
    public override fun invoke(state: WorkspaceState): WorkspaceState {
        val pins = state.pins
        val arrayList = ArrayList<PinnedItem>(pins.size)
        for (item in pins) {
            var pin = item
            if (pin.id == this.itemId && !pin.isFolder) {
                // A pin with staticLabel keeps its title; otherwise a blank newTitle falls back to
                // subtitle, so newTitle "" with subtitle "x" gives title "x".
                pin = pin.copy(
                    title = if (item.staticLabel) item.title else this.newTitle.ifBlank { this.subtitle },
                    url = this.subtitle,
                    icon = null,
                    updatedAt = System.currentTimeMillis(),
                )
            }
            arrayList.add(pin)
        }
        return state.copy(pins = arrayList)
    }
}
