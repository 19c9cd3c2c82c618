/*
 * Composable content that renders DejavuAddressBar for the captured toolbar store; the changed
 * argument is not kept.
 */
package org.mozilla.fenix.dejavu.browser

import androidx.compose.runtime.Composable
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarStore

internal class DejavuAddressBarLambda54(
    private val store: BrowserToolbarStore,
    changed: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DejavuAddressBar(store)
    }
}
