/*
 * Zero-argument function: variant 0 dispatches MultiSelect.ShareClicked to a BookmarksStore, and
 * any other variant asks a Compose DelegatableNode to request autofill; both return Unit.
 */
package org.mozilla.fenix.bookmarks

import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.requestAutofill

// Shared callback holder; [variant] selects which callback runs on [captured].
class ExternalSyntheticLambda66(
    val captured: Any,
    val variant: Byte,
) : () -> Any? {
    override fun invoke(): Any? {
        when (variant.toInt()) {
            0 -> {
                (captured as BookmarksStore).dispatch(BookmarksListMenuAction.MultiSelect.ShareClicked)
                return Unit
            }
            else -> {
                (captured as DelegatableNode).requestAutofill()
                return Unit
            }
        }
    }
}
