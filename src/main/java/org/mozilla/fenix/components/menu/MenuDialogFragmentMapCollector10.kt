/*
 * Reduces each menu state to a Boolean: the reader state's active flag of the selected tab. This
 * Boolean is emitted downstream.
 */
package org.mozilla.fenix.components.menu

import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.state.TabSessionState
import org.mozilla.fenix.components.menu.store.MenuState

/**
 * [FlowCollector] for MenuDialogFragment represents listen to state [isReaderActive].
 *
 * @param collector [FlowCollector] which will collect events.
 */
class MenuDialogFragmentMapCollector10<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        var isReaderActive = false

        // The value must be a MenuState, because any other runtime type makes this cast throw.
        val browserMenuState = (value as MenuState).browserMenuState
        if (browserMenuState != null) {
            val selectedTab = browserMenuState.selectedTab
            // A missing browser menu state or a non-TabSessionState tab leaves the result false.
            isReaderActive = if (selectedTab is TabSessionState) {
                selectedTab.readerState.active
            } else {
                false
            }
        }

        collector.emit(isReaderActive)
    }
}
