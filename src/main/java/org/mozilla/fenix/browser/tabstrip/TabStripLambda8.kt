/*
 * Empty block for clearAndSetSemantics, so the close button exposes no semantics.
 */
package org.mozilla.fenix.browser.tabstrip

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class TabStripLambda8 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
    }
}
