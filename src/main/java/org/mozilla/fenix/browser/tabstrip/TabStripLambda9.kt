package org.mozilla.fenix.browser.tabstrip

import androidx.compose.runtime.Composable

class TabStripLambda9(private val item: TabStripItem) {
    @Composable
    operator fun invoke() {
        // Draws the close icon for item.
        TabStripCloseIcon(item)
    }
}
