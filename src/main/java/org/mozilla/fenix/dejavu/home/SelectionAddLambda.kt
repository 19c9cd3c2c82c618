/*
 * Merges a given selection into the shared one, starting from an empty Selection when none is
 * active. It writes the result back to the state and also returns it.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState

internal class SelectionAddLambda(val state: MutableState<Selection?>) : (Selection) -> Selection {
    override fun invoke(p1: Selection): Selection {
        val s = state.value ?: Selection()
        // Each of the three id groups is joined separately with plus.
        val next = Selection(
            s.tabIds + p1.tabIds,
            s.pinIds + p1.pinIds,
            s.folderIds + p1.folderIds
        )
        state.value = next
        return next
    }
}
