/*
 * A function object, used as a semantics block, that sets a node's selected state from its stored
 * flag.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selected

class ThemeColorSelectedSemantics(private val selected: Boolean) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.selected = selected
    }
}
