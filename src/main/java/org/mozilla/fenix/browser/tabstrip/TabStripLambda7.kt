package org.mozilla.fenix.browser.tabstrip

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class TabStripLambda7 : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        // Empty block: the selected tab's close button keeps its own semantics.
        p1 as SemanticsPropertyReceiver
        return Unit
    }
}
