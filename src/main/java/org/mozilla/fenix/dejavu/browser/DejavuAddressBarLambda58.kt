/*
 * A selector whose behaviour depends on classId. Id 0 reads BrowserState and reports whether the
 * selected tab is loading; any other id returns Unit.
 */
package org.mozilla.fenix.dejavu.browser

import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.TabSessionState

internal class DejavuAddressBarLambda58(
    private val classId: Byte
) : Function1<Any?, Any?> {
    operator override fun invoke(topState: Any?): Any? {
        when (classId) {
            0.toByte() -> {
                // This cast throws if topState is not a BrowserState.
                var selectedTab: TabSessionState?; selectedTab = (topState as BrowserState).selectedTab
                // Yields false when no tab is selected or its content is absent, because the
                // null-safe chain then compares null with true.
                return selectedTab?.content?.loading == true
            }
            else -> {
                return Unit
            }
        }
    }
}
