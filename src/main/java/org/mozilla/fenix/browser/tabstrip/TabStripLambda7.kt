/*
 * Empty semantics block applied to the selected tab's close button.
 */
package org.mozilla.fenix.browser.tabstrip

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class TabStripLambda7 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
    }
}
