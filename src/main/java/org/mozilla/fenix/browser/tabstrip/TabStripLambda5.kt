package org.mozilla.fenix.browser.tabstrip

import androidx.compose.runtime.Composable

class TabStripLambda5(private val item: TabStripItem) {
    @Composable
    operator fun invoke() {
        // Draws the tab's label text.
        TabStripLabelText(item)
    }
}
