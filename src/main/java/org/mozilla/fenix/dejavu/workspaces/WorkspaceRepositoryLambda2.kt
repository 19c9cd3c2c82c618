/*
 * Returns the state with the pin whose id is itemId retitled to the trimmed newTitle and its
 * updatedAt set to now; folders qualify too. A blank newTitle changes no pin, though a copied
 * state is still returned.
 */
package org.mozilla.fenix.dejavu.workspaces

public class WorkspaceRepositoryLambda2(
    private val itemId: String,
    private val newTitle: String,
    private val repository: WorkspaceRepository,
) : Function1<WorkspaceState, WorkspaceState> {
    public override fun invoke(state: WorkspaceState): WorkspaceState {
        val pins = state.pins
        val arrayList = ArrayList<PinnedItem>(pins.size)
        for (item in pins) {
            var pin = item
            if (pin.id == this.itemId && this.newTitle.isNotBlank()) {
                pin = pin.copy(title = this.newTitle.trim(), updatedAt = System.currentTimeMillis())
            }
            arrayList.add(pin)
        }
        return state.copy(pins = arrayList)
    }
}
