/*
 * A semantics block that leaves the receiver untouched, so it adds no accessibility properties.
 */
package org.mozilla.fenix.dejavu.browser

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class DejavuNoopSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Sets no semantics properties.
    }
}
