package org.mozilla.fenix.browser.tabstrip

import android.content.Context
import mozilla.components.browser.state.state.BrowserState
import org.mozilla.fenix.dejavu.browser.SiblingTab
import org.mozilla.fenix.dejavu.browser.siblingTabs
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.dejavu.workspaces.PinPlacement
import org.mozilla.fenix.dejavu.workspaces.PinnedItem
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState
import org.mozilla.fenix.ext.application

/**
 * Moves the pin of the tab with [fromKey] next to the pin of the tab with [toKey].
 * Returns false when the dragged tab has no pin, so the caller can move the tab itself.
 */
internal class TabStripPinMove(
    private val context: Context,
) : (String, String, Boolean) -> Boolean {
    override fun invoke(fromKey: String, toKey: String, after: Boolean): Boolean {
        val state: BrowserState = context.application.components.core.store.state
        val workspaceState: WorkspaceState = WorkspaceRepository.get(context).state.value
        val siblings: Iterable<SiblingTab> = siblingTabs(
            state,
            workspaceState,
            DejavuSettings.get(context).essentialsPerContainer.value,
        ) ?: emptyList()
        val repository = WorkspaceRepository.get(context)
        val essentialsPerContainer = DejavuSettings.get(context).essentialsPerContainer.value
        // A dragged tab without a pin, or an unknown key, returns false here, so the caller moves
        // the tab itself.
        val pin = siblings.firstOrNull { it.key == fromKey }?.pin ?: return false
        val id = pin.id
        val targetPin = siblings.firstOrNull { it.key == toKey }?.pin
        val workspaceId = pin.workspaceId
        // When the drop target has no pin, nothing moves but true is still returned, so the caller
        // does not move the tab either.
        if (targetPin != null) {
            val targetId = targetPin.id
            if (pin.essential) {
                // Position of the target among the other pins, shifted by one when dropping after it.
                val otherPins: List<PinnedItem> = siblings.mapNotNull { it.pin }.filter { it.id != id }
                // The dragged pin is left out first, so the index is where it lands once removed.
                // Example: with pins A, B, C, dragging A after C gives index 1 + 1 = 2.
                val index = otherPins.indexOfFirst { it.id == targetId } + if (after) 1 else 0
                repository.moveEssential(id, index, essentialsPerContainer)
            } else if (workspaceId != null) {
                repository.placePins(workspaceId, setOf(id), emptyList(), PinPlacement.Next(targetId, after))
            }
        }
        return true
    }
}
