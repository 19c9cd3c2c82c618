package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

/**
 * Scrolls the row holding the revealed tab into view, looking first in the
 * pin lines and then in the tab lines, and reports the reveal as done.
 */
@Composable
internal fun RevealEffect(
    revealTabId: String?,
    pinLines: List<PinLine>,
    lines: List<TabLine>,
    listState: LazyListState,
    latestCallbacks: MutableState<WorkspacePageCallbacks>,
) {
    LaunchedEffect(revealTabId) {
        val id = revealTabId ?: return@LaunchedEffect
        val pinIndex = pinLines.indexOfFirst { line -> line.entries.any { it.item.tabId == id } }
        val index = if (pinIndex >= 0) {
            pinIndex + 1
        } else {
            val tabIndex = lines.indexOfFirst { line -> line.tabs.any { it.id == id } }
            // An id found in neither list scrolls nothing and never calls onRevealed.
            if (tabIndex < 0) return@LaunchedEffect
            // Tab lines follow the pin lines and three further list items.
            pinLines.size + 3 + tabIndex
        }
        reveal(listState, index)
        // Read through the state so callbacks replaced after launch are still used.
        latestCallbacks.value.onRevealed()
    }
}
