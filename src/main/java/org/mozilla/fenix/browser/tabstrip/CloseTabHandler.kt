/*
 * Turns a close request carrying private mode and tab count into a closeTab call for the browser's
 * selected tab, together with the tab use cases and both close callbacks.
 */
package org.mozilla.fenix.browser.tabstrip

import mozilla.components.browser.state.state.BrowserState
import mozilla.components.feature.tabs.TabsUseCases

/**
 * Closes the currently selected tab of [browser], if there is one.
 */
class CloseTabHandler(
    private val browser: BrowserState,
    private val tabsUseCases: TabsUseCases,
    private val onLastTabClose: (Boolean) -> Unit,
    private val onCloseTabClick: (isPrivate: Boolean) -> Unit,
) : Function2<Boolean, Int, Unit> {
    override fun invoke(isPrivate: Boolean, size: Int) {
        // Nothing happens when no tab is selected.
        browser.selectedTabId?.let {
            closeTab(
                size,
                isPrivate,
                tabsUseCases,
                it,
                onLastTabClose,
                onCloseTabClick,
            )
        }
    }
}
