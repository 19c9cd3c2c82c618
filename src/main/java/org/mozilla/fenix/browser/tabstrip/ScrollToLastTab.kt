/*
 * Scrolls the lazy list to index tabs.size, one past the last tab's zero-based index.
 */
package org.mozilla.fenix.browser.tabstrip

import androidx.compose.foundation.lazy.LazyListState

class ScrollToLastTab(
    private val listState: LazyListState,
    private val state: TabStripState,
) {
    suspend fun scrollToLastTab() {
        listState.scrollToItem(state.tabs.size)
    }
}
