/*
 * Stores the description given at construction and writes it into the semantics receiver each time
 * the block is invoked.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/** Set the content description read by accessibility services. */
private class SetContentDescription(private val description: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver): Unit {
            semantics.contentDescription = description
        }
}
