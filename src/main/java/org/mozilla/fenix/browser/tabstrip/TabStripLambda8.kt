package org.mozilla.fenix.browser.tabstrip

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class TabStripLambda8 : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        // Empty block given to clearAndSetSemantics, so the close button exposes no semantics.
        p1 as SemanticsPropertyReceiver
        return Unit
    }
}
