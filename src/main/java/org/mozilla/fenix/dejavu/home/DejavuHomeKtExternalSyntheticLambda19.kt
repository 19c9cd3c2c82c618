/*
 * Records the ESSENTIAL_HOLD tip as done and adds a pinned item's id to the selection.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState
import org.mozilla.fenix.dejavu.discover.Tip
import org.mozilla.fenix.dejavu.discover.Tips
import org.mozilla.fenix.dejavu.workspaces.PinnedItem

class DejavuHomeKtExternalSyntheticLambda19(
    @JvmField val selection: MutableState<Selection?>,
) : (PinnedItem) -> Unit {

    override fun invoke(item: PinnedItem) {
        Tips.done(Tip.ESSENTIAL_HOLD)
        // With no selection yet, this starts from an empty Selection; adding an id that is already
        // present leaves the set unchanged.
        val current = selection.value ?: Selection()
        selection.value = Selection(
            current.tabIds + emptySet(),
            current.pinIds + setOf(item.id),
            current.folderIds + emptySet(),
        )
    }
}
