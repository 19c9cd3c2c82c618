/*
 * A selector whose behaviour depends on classId. Id 0 returns the selected tab's URL, or null when
 * there is no tab or no content. Any other id treats the input as a SecureScreenState and wraps it
 * in a new SecureScreenStore.
 */
package org.mozilla.fenix.dejavu.browser

import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.TabSessionState
import org.mozilla.fenix.settings.biometric.ui.state.SecureScreenState
import org.mozilla.fenix.settings.biometric.ui.state.SecureScreenStore

internal class DejavuAddressBarLambda57(
    private val classId: Byte
) : Function1<Any?, Any?> {
    operator override fun invoke(state: Any?): Any? {
        when (classId) {
            0.toByte() -> {
                // This cast throws if the state is not a BrowserState.
                var selectedTab: TabSessionState?; selectedTab = (state as BrowserState).selectedTab
                return selectedTab?.content?.url
            }
            else -> {
                // A new store is built on every call, with 2 passed as the second argument.
                return SecureScreenStore(state as SecureScreenState, 2)
            }
        }
    }
}
