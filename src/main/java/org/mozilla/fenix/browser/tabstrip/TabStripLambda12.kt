/*
 * Builds the tab strip's callbacks from the current TabStripState and hands them, with that state,
 * to TabStripContent. Closing goes through TabStripLambda20, selection first tries to reopen a
 * closed sibling tab, and moves pass through the context-bound TabStripPinMove and
 * TabStripTabMove.
 */
package org.mozilla.fenix.browser.tabstrip

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import mozilla.components.feature.tabs.TabsUseCases

class TabStripLambda12(private val onClick: () -> Unit, private val useCases: TabsUseCases, private val onCloseTabClick: (Boolean) -> Unit, private val onLastTabClose: (Boolean) -> Unit, private val onSelectedTabClick: (String) -> Unit, private val context: Context, private val colors: TabStripColors, private val showActionButtons: Boolean, private val onMenu: () -> Unit, private val state: State<TabStripState>) {
    @Composable
    operator fun invoke() {
        val value = state.value
        val onAddTab = TabStripClickAction(onClick, 0.toByte())
        val size = state.value.tabs.size
        // The tab count is read on each composition, so TabStripLambda20 can tell when the last
        // tab is closed.
        val onCloseTab = TabStripLambda20(size, useCases, onLastTabClose, onCloseTabClick)
        val reopenClosedTab = remember(context) { TabStripLambda14(context) }
        val onSelectTab = TabStripSelectAction({ reopenClosedTab(it) == true }, useCases, onSelectedTabClick)
        val moveTab = remember(context) { TabStripPinMove(context) }
        val onMoveTab = TabStripTabMove(moveTab, useCases)
        TabStripContent(value, colors, showActionButtons, onAddTab, onCloseTab, onSelectTab, onMoveTab, onMenu)
    }
}
