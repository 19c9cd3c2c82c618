/*
 * Composable content that draws the split address bar for the captured toolbar store and
 * ShownSplit.
 */
package org.mozilla.fenix.dejavu.browser

import androidx.compose.runtime.Composable
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarStore

internal class DejavuAddressBarLambda14(
    private val store: BrowserToolbarStore,
    private val split: ShownSplit,
    i: Int,
) {
    @Composable
    operator fun invoke() {
        DejavuSplitAddressBar(
            store = store,
            split = split,
        )
    }
}
