/*
 * Moves the essential pin pinId to position index, among all essentials or, with sameGroupOnly,
 * only among those in its own essentials group. Pins are then rebuilt with non-essential pins
 * first. An unknown pinId leaves the state unchanged.
 */
package org.mozilla.fenix.dejavu.workspaces

class WorkspaceRepositoryExternalSyntheticLambda14(
    val index: Int,
    val pinId: String,
    val sameGroupOnly: Boolean,
) : (WorkspaceState) -> WorkspaceState {

    override fun invoke(state: WorkspaceState): WorkspaceState {
        val item = state.essentials.firstOrNull { it.id == pinId } ?: return state
        val group = state.essentialsGroupOf(item.containerId)
        val reordered = ArrayList(
            state.essentials.filter { !sameGroupOnly || state.essentialsGroupOf(it.containerId) == group }
        )
        reordered.remove(item)
        // The index is clamped, so -1 puts the item first and 99 puts it last.
        reordered.add(index.coerceIn(0, reordered.size), item)
        // Only the slots taking part in the move are refilled, in their new order.
        val iterator = reordered.iterator()
        val essentials = state.essentials.map {
            if (!sameGroupOnly || state.essentialsGroupOf(it.containerId) == group) iterator.next() else it
        }
        return state.copy(pins = state.pins.filter { !it.essential } + essentials)
    }
}
