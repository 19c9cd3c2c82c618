/*
 * Sets a chip's accessibility semantics when invoked on a semantics receiver: the stored
 * description becomes the content description, and the stored flag becomes the selected state.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected

class ThemeColorChipSemantics(
    private val description: String,
    private val selected: Boolean,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = description
        receiver.selected = selected
    }
}
