/*
 * Maps browser state to one value chosen by classId: the selected tab id for zero, otherwise the
 * translation engine error.
 */
package org.mozilla.fenix.dejavu.browser

import mozilla.components.browser.state.state.BrowserState

internal class BrowserStateSelector(
    private val classId: Byte,
) : (BrowserState) -> Any? {
    override fun invoke(state: BrowserState): Any? {
        return when (classId) {
            0.toByte() -> state.selectedTabId
            else -> state.translationEngine.engineError
        }
    }
}
