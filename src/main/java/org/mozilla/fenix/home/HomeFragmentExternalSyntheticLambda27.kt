/*
 * A composable wrapper that renders the fragment's TabStrip, either with its default toolbar store
 * or with the store it was given.
 */
package org.mozilla.fenix.home

import androidx.compose.runtime.Composable
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarStore

class HomeFragmentExternalSyntheticLambda27(
    private val homeFragment: HomeFragment,
    private val store: BrowserToolbarStore,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    defaultMask: Int
) {
    // A non-zero mask means the default toolbar store is used.
    private val useDefaultStore: Boolean = defaultMask != 0

    @Composable
    operator fun invoke() {
        if (useDefaultStore) {
            homeFragment.TabStrip()
        } else {
            // The captured store is used only when the mask is zero.
            homeFragment.TabStrip(store)
        }
    }
}
