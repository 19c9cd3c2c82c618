package org.mozilla.fenix.dejavu.workspaces

import android.view.ActionMode

public class WorkspaceRepositoryLambda16(
    private val captured: Any,
    private val classId: Byte,
) : Function1<Any, Any> {
    public override fun invoke(p1: Any): Any {
        return when (this.classId.toInt()) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val itemIds = this.captured as Set<String>
                val state = p1 as WorkspaceState
                // Pins whose id is in the captured set lose the page they were left on (openUrl,
                // openTitle); every other pin, and the list order, stays as it was.
                val pins = state.pins
                val arrayList = ArrayList<PinnedItem>(pins.size)
                for (item in pins) {
                    var pin = item
                    if (pin.id in itemIds) {
                        pin = pin.copy(openUrl = null, openTitle = null)
                    }
                    arrayList.add(pin)
                }
                state.copy(pins = arrayList)
            }
            else -> {
                // Any other classId refreshes the floating text toolbar, if one is showing.
                // The provider (Compose's AndroidTextContextMenuToolbarProvider) is internal to Compose
                // and its actionMode private, so both are reached reflectively.
                (captured.javaClass.getDeclaredField("actionMode")
                    .apply { isAccessible = true }.get(captured) as ActionMode?)?.invalidate()
                Unit
            }
        }
    }
}
